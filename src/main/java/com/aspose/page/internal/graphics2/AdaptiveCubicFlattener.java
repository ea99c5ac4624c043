/*
 * Turns each cubic Bézier given to curveTo into a run of straight lineTo calls. It splits the
 * curve at its parameter midpoint until every piece lies within the tolerance of its chord.
 * curveTo keeps an explicit stack of pending pieces rather than recursing and collects finished
 * pieces in a second array. It then emits their end points from the curve's start to its end, and
 * only after that passes the original curve to the superclass. The inner Segment class measures
 * its flatness against the enclosing object's tolerance and splits itself in place.
 */
package com.aspose.page.internal.graphics2;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.Arrays;

public abstract class AdaptiveCubicFlattener extends PathSink {
    /**
     * Largest allowed distance of a control point from its piece's chord, in path units. It is
     * also the threshold in flatness for treating the endpoints as coinciding, and it is fixed at
     * construction.
     */
    private double tolerance;

    protected AdaptiveCubicFlattener() {
        this(0.025);
    }

    protected AdaptiveCubicFlattener(double tolerance) {
        this.tolerance = tolerance;
    }

    @Override
    public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) throws IOException {
        int numTodo = 0;
        int sp = 0;
        // These are 64-slot stacks that double in size when more pending or finished pieces
        // are needed.
        Segment[] todo = new Segment[64];
        Segment[] done = new Segment[64];
        // The curve starts at the inherited current point, so that point must already hold the end
        // of the previous segment.
        Point2D.Double p0 = new Point2D.Double(currentX, currentY);
        Point2D.Double p1 = new Point2D.Double(x1, y1);
        Point2D.Double p2 = new Point2D.Double(x2, y2);
        Point2D.Double p3 = new Point2D.Double(x3, y3);

        // Split segments until each is flat enough
        todo[(sp++)] = new Segment(p0, p1, p2, p3);
        while (sp > 0) {
            sp--;
            Segment cubic = todo[sp];
            // A piece over tolerance is split in place into its left half, and its new right half
            // is pushed on top, so the right half is taken next. Pieces therefore reach done from
            // the curve's end back toward its start: after one split, the right half is stored
            // first and then the left.
            if (cubic.flatness() > this.tolerance) {
                Segment c2 = cubic.split();
                // The pop freed one slot but two are pushed, so the stack grows when sp + 2 would
                // exceed its capacity.
                if (sp + 2 > todo.length) todo = Arrays.copyOf(todo, todo.length * 2);
                todo[(sp++)] = cubic;
                todo[(sp++)] = c2;
            } else {
                if (numTodo == done.length) done = Arrays.copyOf(done, done.length * 2);
                done[(numTodo++)] = cubic;
            }
        }

        // done holds the pieces in reverse curve order, so walking it from the top emits end
        // points from start to end. The last point emitted is (x3, y3), because the rightmost
        // piece keeps the original end point.
        while (numTodo > 0) {
            numTodo--;
            Point2D end = done[numTodo].getEnd();
            lineTo(end.getX(), end.getY());
        }

        super.curveTo(x1, y1, x2, y2, x3, y3);
    }

    /**
     * An inner, non-static class, so flatness can read the enclosing tolerance. Its fields are
     * mutable because split rewrites the segment into its own left half.
     */
    class Segment {
        private Point2D start;
        private Point2D control1;
        private Point2D control2;
        private Point2D end;

        public Segment(Point2D start, Point2D control1, Point2D control2, Point2D end) {
            this.start = start;
            this.control1 = control1;
            this.control2 = control2;
            this.end = end;
        }

        public double flatness() {
            double x0 = this.start.getX();
            double y0 = this.start.getY();
            double x1 = this.control1.getX();
            double y1 = this.control1.getY();
            double x2 = this.control2.getX();
            double y2 = this.control2.getY();
            double x3 = this.end.getX();
            double y3 = this.end.getY();

            // When start and end nearly coincide, the chord has no usable direction. Flatness then
            // falls back to the larger Manhattan distance of a control point from the start.
            if ((Math.abs(x0 - x3) < AdaptiveCubicFlattener.this.tolerance) && (Math.abs(y0 - y3) < AdaptiveCubicFlattener.this.tolerance)) {
                double d1 = Math.abs(x1 - x0) + Math.abs(y1 - y0);
                double d2 = Math.abs(x2 - x0) + Math.abs(y2 - y0);
                return Math.max(d1, d2);
            }

            // Otherwise the chord is the line dy*x + dx*y = off, and a point's value of that left
            // side minus off, divided by the chord length l, is its perpendicular distance.
            // Example: start (0,0), end (10,0) and control (3,2) give dy 0, dx 10 and off 0, so
            // the distance is |10*2|/10 = 2.
            double dy = y0 - y3;
            double dx = x3 - x0;
            double l = Math.sqrt(dx * dx + dy * dy);
            double off = x3 * y0 - y3 * x0;
            double d1 = Math.abs(dy * x1 + dx * y1 - off) / l;
            double d2 = Math.abs(dy * x2 + dx * y2 - off) / l;
            return Math.max(d1, d2);
        }

        /**
         * Splits at t = 0.5 by repeated midpoints, so split is the curve point there. This segment
         * keeps its start and becomes the left half; the returned segment is the right half and
         * ends at the original end.
         */
        public Segment split() {
            Point2D left = midpoint(this.start, this.control1);
            Point2D mid = midpoint(this.control1, this.control2);
            Point2D right = midpoint(this.control2, this.end);
            Point2D left2 = midpoint(left, mid);
            Point2D right2 = midpoint(mid, right);
            Point2D split = midpoint(left2, right2);
            Segment right1 = new Segment(split, right2, right, this.end);
            this.control1 = left;
            this.control2 = left2;
            this.end = split;
            return right1;
        }

        public Point2D midpoint(Point2D a, Point2D b) {
            return new Point2D.Double((a.getX() + b.getX()) / 2.0D, (a.getY() + b.getY()) / 2.0D);
        }

        public Point2D getEnd() {
            return this.end;
        }
    }
}
