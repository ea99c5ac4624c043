package com.aspose.page.internal.geometry2;

/**
 * A width and height pair of ints. It is a value type: copy() gives an independent instance.
 */
public class Size implements Cloneable {
    public static final Size EMPTY = new Size();

    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size as a float size. */
    public static SizeF convert(Size size) {
        return size.toSizeF();
    }

    /** The size as a float size. */
    public static SizeF toPoint(Size size) {
        return size.toSizeF();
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

    public boolean isEmpty() {
        return width == 0 && height == 0;
    }

    public SizeF toSizeF() {
        return new SizeF(width, height);
    }

    public Size copy() {
        return new Size(width, height);
    }

    @Override
    public Size clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Size && ((Size) obj).width == width && ((Size) obj).height == height;
    }

    @Override
    public int hashCode() {
        return width ^ (height << 16 | height >>> 16);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
