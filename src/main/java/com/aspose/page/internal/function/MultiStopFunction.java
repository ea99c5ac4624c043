/*
 * Builds a color gradient function from an ordered array of color stops by joining one segment
 * function per pair of neighbouring stops into a stitching function, which is built once in the
 * constructor and answers every describe call.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.geometry2.PointF;

public class MultiStopFunction implements PdfFunction
{
    private ColorStop[] stops;
    private PdfFunction delegate;

    public MultiStopFunction(ColorStop[] stops)
    {
        this.stops = stops;
        delegate = new StitchingFunction(buildSegments());
    }

    /**
     * N stops give N-1 segments, each starting at one stop's offset and spanning to the next;
     * offsets 0, 0.4 and 1 give spans starting at 0 and 0.4 with widths 0.4 and 0.6. One stop
     * yields no segments, and an empty array fails on an array size of -1.
     */
    private PdfFunction[] buildSegments()
    {
        PdfFunction[] segments = new PdfFunction[stops.length - 1];

        float left = stops[0].getOffset();
        Color2 leftColor = stops[0].getColor();
        for (int i = 0; i < segments.length; ++i)
        {
            float right = stops[i + 1].getOffset();
            Color2 rightColor = stops[i + 1].getColor();
            segments[i] = new SegmentFunction(new ColorPair(leftColor, rightColor),
                                                           new PointF(left, 0),
                                                           new PointF(right - left, 0),
                                                           new PointF(0, 1));
            left = right;
            leftColor = rightColor;
        }

        return segments;
    }

    @Override
    public String describe()
    {
        return delegate.describe();
    }
}
