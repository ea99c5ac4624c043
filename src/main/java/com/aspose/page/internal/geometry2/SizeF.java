/*
 * Holds a float width and height with componentwise add and subtract, conversions from PointF and
 * Dimension2D, and value equality that matches its hash code.
 */
package com.aspose.page.internal.geometry2;

import java.awt.geom.Dimension2D;

/**
 * A width and height pair of floats. It is a value type: copy() gives an independent instance,
 * and the shared constants must not be changed in place.
 */
public class SizeF implements Cloneable {
    /** The size 0 x 0. */
    public static final SizeF EMPTY = new SizeF();
    /**
     * Names the same object as EMPTY, so changing either in place would change both.
     */
    public static final SizeF DEFAULT = EMPTY;

    private float width;
    private float height;

    public SizeF() {
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public SizeF(SizeF size) {
        this(size.width, size.height);
    }

    /**
     * Reads the point's x as the width and y as the height, the reverse of toPointF.
     */
    public SizeF(PointF pt) {
        this(pt.getX(), pt.getY());
    }

    /**
     * Narrows the dimension's double values to float, which can round them.
     */
    public static SizeF fromDimension(Dimension2D dimension) {
        return new SizeF((float) dimension.getWidth(), (float) dimension.getHeight());
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    /** True when width and height are both 0. */
    public boolean isEmpty() {
        return width == 0f && height == 0f;
    }

    public PointF toPointF() {
        return new PointF(width, height);
    }

    public static SizeF add(SizeF a, SizeF b) {
        // Both work per component and return a new size, leaving the operands unchanged; e.g. (3,
        // 4) minus (1, 5) gives (2, -1).
        return new SizeF(a.width + b.width, a.height + b.height);
    }

    public static SizeF subtract(SizeF a, SizeF b) {
        return new SizeF(a.width - b.width, a.height - b.height);
    }

    public static boolean areEqual(SizeF a, SizeF b) {
        return a.width == b.width && a.height == b.height;
    }

    public void copyTo(SizeF target) {
        target.width = width;
        target.height = height;
    }

    public void copyFrom(SizeF source) {
        // Delegates to source.copyTo, so only this instance changes.
        source.copyTo(this);
    }

    public SizeF copy() {
        return new SizeF(width, height);
    }

    @Override
    public SizeF clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SizeF && areEqual(this, (SizeF) obj);
    }

    @Override
    public int hashCode() {
        // Adding 0f turns -0f into 0f, so sizes that equals treats as equal, such as (0, -0) and
        // (0, 0), hash the same.
        return Float.floatToIntBits(width + 0f) ^ Float.floatToIntBits(height + 0f);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
