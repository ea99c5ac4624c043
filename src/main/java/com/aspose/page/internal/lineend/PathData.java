package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.PointF;

/**
 * The points of a path with one type byte per point: 0 starts a figure, 1 is a line end point,
 * 3 a Bezier point (three in a row per curve); 0x20 marks a point and 0x80 closes the figure.
 */
public class PathData {

    private final PointF[] points;
    private final byte[] types;

    public PathData(PointF[] points, byte[] types) {
        this.points = points;
        this.types = types;
    }

    public PointF[] getPoints() {
        return points;
    }

    public byte[] getTypes() {
        return types;
    }
}
