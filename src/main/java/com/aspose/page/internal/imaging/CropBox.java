package com.aspose.page.internal.imaging;

/**
 * How much is cut from each side of an image, in the order left, right, top, bottom.
 */
public class CropBox {
    private final float left;
    private final float right;
    private final float top;
    private final float bottom;

    public CropBox(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }
}
