package com.aspose.page.internal.geometry2;

/**
 * The int rectangle under the name some callers use; IntRectangle holds the behaviour, and copy()
 * keeps this type.
 */
public class Rectangle extends IntRectangle {
    public Rectangle() {
    }

    public Rectangle(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public Rectangle copy() {
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public Rectangle clone() {
        return copy();
    }
}
