package com.aspose.page.internal.truetype;

import com.aspose.page.internal.font2.FontFactory;
import com.aspose.page.internal.font2.Glyph;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * Adds Java2D outlines to the segment list of a glyph, and makes the .notdef glyph of the fonts
 * built by the font converters.
 */
public final class GlyphOutlineBuilder
{
    private final Glyph glyph;

    public GlyphOutlineBuilder(Glyph glyph)
    {
        this.glyph = glyph;
    }

    /**
     * The .notdef glyph: no outline, the box from the origin to (emx, emy) and emx as its width.
     */
    public static Glyph createNotdefGlyph(int emx, int emy)
    {
        Glyph glyph = new Glyph();
        glyph.setWidth(emx);
        glyph.setHeight(emy);
        glyph.setAdvanceWidth(emx);
        glyph.updateBounds();
        return glyph;
    }

    /**
     * Appends the segments of the path. Quadratic pieces become cubic ones, and a close goes back
     * to the start of its subpath.
     */
    public void appendPath(Shape path)
    {
        double[] c = new double[6];
        double startX = 0, startY = 0, x = 0, y = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next())
        {
            switch (it.currentSegment(c))
            {
                case PathIterator.SEG_MOVETO:
                    glyph.getPath().getSegments().add(FontFactory.moveTo(c[0], c[1]));
                    startX = x = c[0];
                    startY = y = c[1];
                    break;
                case PathIterator.SEG_LINETO:
                    glyph.getPath().getSegments().add(FontFactory.lineTo(c[0], c[1]));
                    x = c[0];
                    y = c[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    glyph.getPath().getSegments().add(FontFactory.curveTo(
                            x + 2.0 / 3 * (c[0] - x), y + 2.0 / 3 * (c[1] - y),
                            c[2] + 2.0 / 3 * (c[0] - c[2]), c[3] + 2.0 / 3 * (c[1] - c[3]), c[2], c[3]));
                    x = c[2];
                    y = c[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    glyph.getPath().getSegments().add(FontFactory.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]));
                    x = c[4];
                    y = c[5];
                    break;
                default:
                    glyph.getPath().getSegments().add(FontFactory.quadTo(startX, startY));
                    x = startX;
                    y = startY;
                    break;
            }
        }
    }
}
