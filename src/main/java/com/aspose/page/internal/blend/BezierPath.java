package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * A cubic Bezier curve: start point, two control points and end point.
 */
public class BezierPath {

    private PointF start;
    private PointF control1;
    private PointF control2;
    private PointF end;
    private boolean readOnly;

    public BezierPath(PointF start, PointF control1, PointF control2, PointF end) {
        this.start = start.copy();
        this.control1 = control1.copy();
        this.control2 = control2.copy();
        this.end = end.copy();
    }

    /**
     * The cubic form of the quadratic curve from start through control to end: each cubic control
     * point lies two thirds of the way from an end point to the quadratic control point.
     */
    public BezierPath(PointF start, PointF control, PointF end) {
        this(start, new PointF(start.getX() + 2f / 3f * (control.getX() - start.getX()),
                        start.getY() + 2f / 3f * (control.getY() - start.getY())),
                new PointF(end.getX() + 2f / 3f * (control.getX() - end.getX()),
                        end.getY() + 2f / 3f * (control.getY() - end.getY())), end);
    }

    public PointF getStart() {
        return start;
    }

    public PointF getControl1() {
        return control1;
    }

    public PointF getControl2() {
        return control2;
    }

    public PointF getEnd() {
        return end;
    }

    /**
     * The point the curve ends at.
     */
    public PointF getPoint() {
        return end;
    }

    public PointF getStartPoint() {
        return start;
    }

    public PointF getControlPoint1() {
        return control1;
    }

    public PointF getControlPoint2() {
        return control2;
    }

    public PointF getEndPoint() {
        return end;
    }

    public void setStartPoint(PointF value) {
        checkWritable();
        start = value.copy();
    }

    public void setControlPoint1(PointF value) {
        checkWritable();
        control1 = value.copy();
    }

    public void setControlPoint2(PointF value) {
        checkWritable();
        control2 = value.copy();
    }

    public void setEndPoint(PointF value) {
        checkWritable();
        end = value.copy();
    }

    /**
     * A copy whose points can no longer be set.
     */
    public BezierPath toReadOnly() {
        BezierPath copy = copy();
        copy.readOnly = true;
        return copy;
    }

    public BezierPath copy() {
        return new BezierPath(start, control1, control2, end);
    }

    private void checkWritable() {
        if (readOnly) {
            throw new UnsupportedOperationException("The curve is read-only.");
        }
    }

    public void transform(AffineMatrix matrix) {
        for (PointF point : new PointF[]{start, control1, control2, end}) {
            float x = point.getX();
            float y = point.getY();
            point.setX(matrix.getM11() * x + matrix.getM21() * y + matrix.getDx());
            point.setY(matrix.getM12() * x + matrix.getM22() * y + matrix.getDy());
        }
    }

    /**
     * Writes the bounds of the points, mapped through the matrix when it is given, into min[0] and
     * max[0]; with no points they are left unchanged.
     */
    static void bounds(PointF[] points, PointF[] min, PointF[] max, AffineMatrix matrix) {
        if (points.length == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF point : points) {
            float x = point.getX();
            float y = point.getY();
            if (matrix != null) {
                x = matrix.getM11() * point.getX() + matrix.getM21() * point.getY() + matrix.getDx();
                y = matrix.getM12() * point.getX() + matrix.getM22() * point.getY() + matrix.getDy();
            }
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        min[0] = new PointF(minX, minY);
        max[0] = new PointF(maxX, maxY);
    }
}
