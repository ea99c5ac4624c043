package com.aspose.page.internal.geometry2;

/**
 * The int rectangle under the name some callers use; IntRectangle holds the behaviour, and copy()
 * keeps this type.
 */
public class IntRect extends IntRectangle {
    public IntRect() {
    }

    public IntRect(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public IntRect copy() {
        return new IntRect(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public IntRect clone() {
        return copy();
    }
}
