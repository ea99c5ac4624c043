package com.aspose.page.internal.function;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.units.Color2;

/**
 * The colour of a path gradient over the unit square of its bounds: the centre colour at the
 * middle, running linearly to the surround colour at distance 0.5 and beyond.
 */
public class ShadingColorFunction implements PdfFunction {

    private final Color2 centerColor;
    private final PathElement2 graphic;
    private final Color2 surroundColor;

    /**
     * @param surroundRgb The surround colour as 0xRRGGBB.
     */
    public ShadingColorFunction(Color2 centerColor, PathElement2 graphic, int surroundRgb) {
        this.centerColor = centerColor;
        this.graphic = graphic;
        this.surroundColor = new Color2((surroundRgb >> 16) & 0xFF, (surroundRgb >> 8) & 0xFF, surroundRgb & 0xFF);
    }

    @Override
    public String describe() {
        // t = min(1, 2 * distance of (x, y) from (0.5, 0.5)), then the segment colour at t.
        String distance = " 0.5 sub dup mul exch 0.5 sub dup mul add sqrt 2 mul";
        return distance + new SegmentFunction(new ColorPair(centerColor, surroundColor),
                new com.aspose.page.internal.geometry2.PointF(0, 0), new com.aspose.page.internal.geometry2.PointF(1, 0),
                new com.aspose.page.internal.geometry2.PointF(0, 1)).describe();
    }
}
