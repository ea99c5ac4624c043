package com.aspose.page.internal.graphics2;

import java.io.IOException;

/**
 * A path consumer that writes curves as cubics: a quadratic segment becomes the equivalent cubic.
 * The base segment methods only move the current point, for subclasses that have already written
 * the segment.
 */
public abstract class PathSink extends ShapeWalker {
    @Override
    public void moveTo(double x, double y) throws IOException {
        currentX = x;
        currentY = y;
    }

    @Override
    public void lineTo(double x, double y) throws IOException {
        currentX = x;
        currentY = y;
    }

    @Override
    public void closePath() throws IOException {
    }

    @Override
    public void quadTo(double x1, double y1, double x2, double y2) throws IOException {
        double c1x = currentX + 2.0 / 3.0 * (x1 - currentX);
        double c1y = currentY + 2.0 / 3.0 * (y1 - currentY);
        double c2x = x2 + 2.0 / 3.0 * (x1 - x2);
        double c2y = y2 + 2.0 / 3.0 * (y1 - y2);
        curveTo(c1x, c1y, c2x, c2y, x2, y2);
    }

    @Override
    public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) throws IOException {
        currentX = x3;
        currentY = y3;
    }
}
