package com.aspose.page.internal.function;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.units.Color2;

/**
 * One gradient segment: the input t is mapped to u = (t - offset) / width, clipped to the bounds,
 * and the colour runs linearly from the first to the second colour of the pair over u.
 */
public class SegmentFunction implements PdfFunction {

    private final ColorPair colors;
    private final float offset;
    private final float width;
    private final float min;
    private final float max;

    /**
     * @param offset The start of the segment (x).
     * @param width The length of the segment (x).
     * @param bounds The clipping bounds of u (x is the lower, y the upper).
     */
    public SegmentFunction(ColorPair colors, PointF offset, PointF width, PointF bounds) {
        this.colors = colors;
        this.offset = offset.getX();
        this.width = width.getX();
        this.min = bounds.getX();
        this.max = bounds.getY();
    }

    /**
     * Where the segment ends on the input axis.
     */
    float getEnd() {
        return offset + width;
    }

    @Override
    public String describe() {
        StringBuilder sb = new StringBuilder();
        // u = clip((t - offset) / width); a zero width keeps u at the lower bound.
        if (width == 0) {
            sb.append(" pop ").append(ContentWriter.formatNumber(min));
        } else {
            sb.append(' ').append(ContentWriter.formatNumber(offset)).append(" sub ")
                    .append(ContentWriter.formatNumber(width)).append(" div");
        }
        sb.append(" dup ").append(ContentWriter.formatNumber(min)).append(" lt { pop ")
                .append(ContentWriter.formatNumber(min)).append(" } if");
        sb.append(" dup ").append(ContentWriter.formatNumber(max)).append(" gt { pop ")
                .append(ContentWriter.formatNumber(max)).append(" } if");
        Color2 a = colors.getFirst();
        Color2 b = colors.getSecond();
        int[] from = {a.getRed(), a.getGreen(), a.getBlue()};
        int[] to = {b.getRed(), b.getGreen(), b.getBlue()};
        // For each component c0 + u * (c1 - c0), keeping u below the results.
        for (int i = 0; i < 3; i++) {
            sb.append(" dup ").append(ContentWriter.formatNumber((to[i] - from[i]) / 255f)).append(" mul ")
                    .append(ContentWriter.formatNumber(from[i] / 255f)).append(" add exch");
        }
        sb.append(" pop ");
        return sb.toString();
    }
}
