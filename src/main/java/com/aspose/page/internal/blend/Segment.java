package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;

/**
 * A quadratic curve piece: its control point (start) and its end point (end); it begins where the
 * previous piece ended.
 */
public class Segment {

    private final PointF start;
    private final PointF end;

    public Segment(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }
}
