package com.aspose.page.internal.raster;

/**
 * A size (or an extent) in whole pixels; a value: copy gives an independent instance.
 */
public class Size {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Size copy() {
        return new Size(width, height);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Size && ((Size) obj).width == width && ((Size) obj).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
