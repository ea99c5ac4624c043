/*
 * Tracks a path's current point and replaces each cubic Bézier with one or more quadratic Béziers
 * sent to quadTo, which subclasses supply. flatten fits a quadratic whose control point is where
 * the cubic's start and end tangent lines meet. It halves the cubic recursively while the
 * quadratic's midpoint strays too far from the cubic's midpoint. moveTo records the subpath start
 * that closePath returns to, and curveTo reads the current point as the curve's start before
 * moving it to the curve's end.
 */
package com.aspose.page.internal.graphics2;

import java.awt.geom.Point2D;
import java.io.IOException;

public abstract class CubicSubdivider extends ShapeWalker {
    /**
     * Square of the tolerance, so flatten can compare squared distances without taking a square
     * root.
     */
    private double toleranceSq;
    private double startX;
    private double startY;

    protected CubicSubdivider(double tolerance) {
        toleranceSq = tolerance * tolerance;
    }

    @Override
    public void moveTo(double x, double y) throws IOException {
        currentX = x;
        currentY = y;
        startX = x;
        startY = y;
    }

    @Override
    public void lineTo(double x, double y) throws IOException {
        currentX = x;
        currentY = y;
    }

    @Override
    public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) throws IOException
    {
        flatten(new Point2D.Double(currentX, currentY), new Point2D.Double(x1, y1), new Point2D.Double(x2, y2), new Point2D.Double(x3, y3));
        currentX = x3;
        currentY = y3;
    }

    @Override
    public void closePath() throws IOException {
        // Closing returns the current point to the subpath start.
        this.currentX = startX;
        this.currentY = startY;
    }

    /**
     * Intersects line a-b with line c-d and returns null only when both lines are vertical. A
     * vertical line's slope comes out infinite or NaN after the division, but the branch for that
     * line never uses it. For parallel non-vertical lines m1 - m2 is zero, so the coordinates are
     * not finite.
     */
    public static Point2D lineIntersection(Point2D a, Point2D b, Point2D c, Point2D d)
    {
        double xdiff1 = b.getX() - a.getX();
        double xdiff2 = c.getX() - d.getX();
        if ((xdiff1 == 0.0D) && (xdiff2 == 0.0D)) {
            return null;
        }

        double m1 = (b.getY() - a.getY()) / xdiff1;
        double m2 = (c.getY() - d.getY()) / xdiff2;
        if (xdiff1 == 0.0D) {
            return new Point2D.Double(a.getX(), m2 * (a.getX() - d.getX()) + d.getY());
        }
        if (xdiff2 == 0.0D) {
            return new Point2D.Double(d.getX(), m1 * (d.getX() - a.getX()) + a.getY());
        }
        double x = (-m2 * d.getX() + d.getY() + m1 * a.getX() - a.getY()) / (m1 - m2);
        double y = m1 * (x - a.getX()) + a.getY();
        return new Point2D.Double(x, y);
    }

    public static Point2D midpoint(Point2D a, Point2D b)
    {
        return new Point2D.Double((a.getX() + b.getX()) / 2.0D, (a.getY() + b.getY()) / 2.0D);
    }

    // Approximates the cubic by quadratics, subdividing while the error exceeds the tolerance.
    public void flatten(Point2D start, Point2D ctrlA, Point2D ctrlB, Point2D end)
            throws IOException
    {
        // The tangent lines start-ctrlA and ctrlB-end meet at the quadratic's control point. When
        // their intersection is null or NaN, the midpoint of the two cubic controls is used
        // instead.
        Point2D ctrl = lineIntersection(start, ctrlA, ctrlB, end);
        if (ctrl == null || Double.isNaN(ctrl.getX()) || Double.isNaN(ctrl.getY())) {
            ctrl = midpoint(ctrlA, ctrlB);
        }
        // dx and dy are the quadratic's point at t = 0.5, (start + 2ctrl + end)/4, minus the
        // cubic's point there, (start + 3ctrlA + 3ctrlB + end)/8. Example from main: start
        // (20,20), ctrlA (20,40), ctrlB (40,60) and end (60,60) meet at ctrl (20,60). That gives
        // dx -2.5 and dy 2.5, a squared error of 12.5, which is above the 0.25 of tolerance 0.5,
        // so the curve is split.
        double dx = start.getX() + end.getX() + 4.0D * ctrl.getX() - 3.0D * (ctrlA.getX() + ctrlB.getX());
        dx *= 0.125;
        double dy = start.getY() + end.getY() + 4.0D * ctrl.getY() - 3.0D * (ctrlA.getY() + ctrlB.getY());
        dy *= 0.125;
        if (dx * dx + dy * dy > this.toleranceSq)
        {
            Point2D left = midpoint(start, ctrlA);
            Point2D mid = midpoint(ctrlA, ctrlB);
            Point2D right = midpoint(ctrlB, end);
            Point2D left2 = midpoint(left, mid);
            Point2D right2 = midpoint(mid, right);
            Point2D split = midpoint(left2, right2);
            // The left half goes first, so quadTo calls come out in path order and each piece
            // starts where the previous one ended.
            flatten(start, left, left2, split);
            flatten(split, right2, right, end);
        }
        else
        {
            quadTo(ctrl.getX(), ctrl.getY(), end.getX(), end.getY());
        }
    }

    /**
     * Runs three sample paths at tolerance 0.5 and prints nothing, since CurveSink only moves its
     * current point.
     */
    public static void main(String[] args)
            throws Exception
    {
        PathConsumer curve = new CurveSink(0.5D);
        curve.moveTo(20.0D, 20.0D);
        curve.curveTo(20.0D, 40.0D, 40.0D, 60.0D, 60.0D, 60.0D);

        curve.moveTo(20.0D, 20.0D);
        curve.curveTo(20.0D, 40.0D, 60.0D, 60.0D, 40.0D, 60.0D);

        curve.moveTo(183.0D, 149.0D);
        curve.curveTo(189.0D, 291.0D, 256.0D, 347.0D, 295.0D, 244.0D);
        curve.curveTo(334.0D, 141.0D, 286.0D, 216.0D, 214.0D, 228.0D);
        curve.curveTo(142.0D, 240.0D, 142.0D, 256.0D, 176.0D, 284.0D);
    }

    /**
     * Minimal concrete subclass used by main: quadTo only advances the current point, which
     * curveTo then sets to the curve's end as well.
     */
    static class CurveSink extends CubicSubdivider
    {
        public CurveSink(double tolerance)
        {
            super(tolerance);
        }

        @Override
        public void quadTo(double xp, double yp, double x2, double y2)
        {
            this.currentX = x2;
            this.currentY = y2;
        }
    }
}
