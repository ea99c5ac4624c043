package com.aspose.page.internal.geometry2;

/**
 * The int rectangle under the name some callers use; IntRectangle holds the behaviour, and copy()
 * keeps this type.
 */
public class Bounds extends IntRectangle {
    public Bounds() {
    }

    public Bounds(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public Bounds copy() {
        return new Bounds(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public Bounds clone() {
        return copy();
    }
}
