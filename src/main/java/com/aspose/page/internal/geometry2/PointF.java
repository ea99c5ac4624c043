package com.aspose.page.internal.geometry2;

import java.awt.geom.Point2D;

/**
 * An ordered pair of float coordinates. It is a value type: copy() gives an independent instance,
 * and the shared constants must not be changed in place.
 */
public class PointF implements Cloneable {
    /** The point (0, 0). */
    public static final PointF EMPTY = new PointF();
    public static final PointF ZERO = EMPTY;
    public static final PointF ORIGIN = EMPTY;

    private float x;
    private float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PointF fromPoint2D(Point2D point) {
        return new PointF((float) point.getX(), (float) point.getY());
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    /** True when both coordinates are 0. */
    public boolean isEmpty() {
        return x == 0f && y == 0f;
    }

    /** The point read as a size: width x, height y. */
    public SizeF defaultSize() {
        return new SizeF(x, y);
    }

    public static PointF add(PointF pt, SizeF sz) {
        return new PointF(pt.x + sz.getWidth(), pt.y + sz.getHeight());
    }

    public static PointF subtract(PointF pt, SizeF sz) {
        return new PointF(pt.x - sz.getWidth(), pt.y - sz.getHeight());
    }

    public static boolean isEqual(PointF a, PointF b) {
        return a.x == b.x && a.y == b.y;
    }

    public static boolean differs(PointF a, PointF b) {
        return !isEqual(a, b);
    }

    public void copyTo(PointF target) {
        target.x = x;
        target.y = y;
    }

    public void copyFrom(PointF source) {
        source.copyTo(this);
    }

    public PointF copy() {
        return new PointF(x, y);
    }

    @Override
    public PointF clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PointF && isEqual(this, (PointF) obj);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x + 0f) ^ Float.floatToIntBits(y + 0f);
    }

    @Override
    public String toString() {
        return "{X=" + x + ", Y=" + y + "}";
    }
}
