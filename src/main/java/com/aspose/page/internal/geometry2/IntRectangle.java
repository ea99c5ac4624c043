/*
 * Holds an int rectangle as x, y, width and height, with derived edges, a point test and value
 * equality, and serves as the base of IntRect and Rectangle. Nothing keeps the width or height
 * non-negative; isEmpty reports such rectangles, and contains then matches no point.
 */
package com.aspose.page.internal.geometry2;

/**
 * A rectangle of int location and size. Left is X and Top is Y; Right and Bottom add the width and
 * height. It is a value type: copy() gives an independent instance.
 */
public class IntRectangle implements Cloneable {
    private int x;
    private int y;
    private int width;
    private int height;

    public IntRectangle() {
    }

    public IntRectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * Computed from the stored fields on each call, so it follows later setX or setWidth calls.
     */
    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    /** True when the width or the height is not positive. */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public boolean contains(int px, int py) {
        // The left and top edges are inside and the right and bottom edges outside: (0, 0, 10, 5)
        // contains (9, 4) but not (10, 4).
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    public java.awt.Rectangle toRectangle() {
        return new java.awt.Rectangle(x, y, width, height);
    }

    /**
     * Writes target's fields directly, so a subclass instance passed as target keeps its own type.
     */
    public void copyTo(IntRectangle target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public IntRectangle copy() {
        return new IntRectangle(x, y, width, height);
    }

    @Override
    public IntRectangle clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test lets an IntRect and a Rectangle with the same four values compare
        // equal.
        if (!(obj instanceof IntRectangle)) {
            return false;
        }
        IntRectangle r = (IntRectangle) obj;
        return x == r.x && y == r.y && width == r.width && height == r.height;
    }

    @Override
    public int hashCode() {
        // Rotating y, width and height by different amounts keeps swapped values apart: (1, 0, 0,
        // 0) hashes to 1, while (0, 1, 0, 0) hashes to 8192.
        return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
