/*
 * Holds a cubic Bezier segment as three mutable points: two control points and the end point. The
 * start is the path's current point and is not stored. translate adds the same offset to all three
 * points. transform maps each point through the outline matrix in turn, writing the results back
 * in place. copy and clone return a new segment with the same six values, so later edits to either
 * segment leave the other unchanged.
 */
package com.aspose.page.internal.font2;

/**
 * A cubic Bezier segment from the current point: two control points and the end point.
 */
public class CurveSegment implements Transformable {
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double x3;
    private double y3;

    public CurveSegment(double x1, double y1, double x2, double y2, double x3, double y3) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    public double getX1() {
        return x1;
    }

    public void setX1(double value) {
        x1 = value;
    }

    public double getY1() {
        return y1;
    }

    public void setY1(double value) {
        y1 = value;
    }

    public double getX2() {
        return x2;
    }

    public void setX2(double value) {
        x2 = value;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double value) {
        y2 = value;
    }

    public double getX3() {
        return x3;
    }

    public void setX3(double value) {
        x3 = value;
    }

    public double getY3() {
        return y3;
    }

    public void setY3(double value) {
        y3 = value;
    }

    @Override
    public Transformable copy() {
        // The six coordinates are primitives, so the copy shares no state with this segment.
        return new CurveSegment(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void translate(double dx, double dy) {
        x1 += dx;
        y1 += dy;
        x2 += dx;
        y2 += dy;
        x3 += dx;
        y3 += dy;
    }

    @Override
    public void transform(FontOutline matrix) {
        // One-element arrays serve as out-parameters and are reused for all three points; each
        // pair is read back before the next call overwrites it.
        double[] rx = new double[1];
        double[] ry = new double[1];
        // Each point is mapped on its own, so a shear or rotation moves the control points just as
        // it moves the end point.
        matrix.transformPoint(x1, y1, rx, ry);
        x1 = rx[0];
        y1 = ry[0];
        matrix.transformPoint(x2, y2, rx, ry);
        x2 = rx[0];
        y2 = ry[0];
        matrix.transformPoint(x3, y3, rx, ry);
        x3 = rx[0];
        y3 = ry[0];
    }

    @Override
    public Object clone() {
        // Delegates to copy, so clone and copy always yield the same kind of segment.
        return copy();
    }
}
