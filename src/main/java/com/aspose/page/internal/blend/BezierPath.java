package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

import java.util.ArrayList;
import java.util.List;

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
     * The curve as four quadratic pieces, each given by its control point (start) and its end
     * point (end); the pieces join at the points of the cubic at t = 1/4, 1/2 and 3/4.
     */
    public List<Segment> getSegments() {
        List<Segment> result = new ArrayList<Segment>(4);
        for (int i = 0; i < 4; i++) {
            float t0 = i / 4f;
            float t1 = (i + 1) / 4f;
            PointF p0 = pointAt(t0);
            PointF p3 = pointAt(t1);
            // The control points of the cubic piece from t0 to t1, from the derivative.
            PointF d0 = derivativeAt(t0);
            PointF d1 = derivativeAt(t1);
            float h = (t1 - t0) / 3f;
            float c1x = p0.getX() + d0.getX() * h, c1y = p0.getY() + d0.getY() * h;
            float c2x = p3.getX() - d1.getX() * h, c2y = p3.getY() - d1.getY() * h;
            // The quadratic control point that best matches both cubic control points.
            PointF control = new PointF((3 * (c1x + c2x) - p0.getX() - p3.getX()) / 4f,
                    (3 * (c1y + c2y) - p0.getY() - p3.getY()) / 4f);
            result.add(new Segment(control, p3));
        }
        return result;
    }

    private PointF pointAt(float t) {
        float u = 1 - t;
        float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        return new PointF(a * start.getX() + b * control1.getX() + c * control2.getX() + d * end.getX(),
                a * start.getY() + b * control1.getY() + c * control2.getY() + d * end.getY());
    }

    private PointF derivativeAt(float t) {
        float u = 1 - t;
        float a = 3 * u * u, b = 6 * u * t, c = 3 * t * t;
        return new PointF(a * (control1.getX() - start.getX()) + b * (control2.getX() - control1.getX()) + c * (end.getX() - control2.getX()),
                a * (control1.getY() - start.getY()) + b * (control2.getY() - control1.getY()) + c * (end.getY() - control2.getY()));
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
