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

    /**
     * Rectangle.Intersect: the overlap of the two rectangles, or an empty rectangle when they do
     * not overlap.
     */
    public static Rectangle intersect(Rectangle a, Rectangle b) {
        int left = Math.max(a.getX(), b.getX());
        int right = Math.min(a.getRight(), b.getRight());
        int top = Math.max(a.getY(), b.getY());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right >= left && bottom >= top) {
            return new Rectangle(left, top, right - left, bottom - top);
        }
        return new Rectangle();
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
