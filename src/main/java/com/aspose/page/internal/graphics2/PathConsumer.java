package com.aspose.page.internal.graphics2;

import java.awt.Shape;
import java.io.IOException;

/**
 * Receives the segments of a path, in the order of java.awt.geom.PathIterator.
 */
public interface PathConsumer {
    void moveTo(double x, double y) throws IOException;

    void lineTo(double x, double y) throws IOException;

    void quadTo(double x1, double y1, double x2, double y2) throws IOException;

    void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) throws IOException;

    void closePath() throws IOException;

    /** Called after the last segment of a walked shape. */
    void reset() throws IOException;

    /** Feeds the shape's segments to this consumer; true for the even-odd winding rule. */
    boolean walkShape(Shape shape) throws IOException;
}
