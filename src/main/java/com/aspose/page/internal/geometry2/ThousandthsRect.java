package com.aspose.page.internal.geometry2;

/**
 * A rectangle given by its four edges as ints (thousandths of a unit), in the order left, top,
 * right, bottom.
 */
public class ThousandthsRect {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ThousandthsRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
