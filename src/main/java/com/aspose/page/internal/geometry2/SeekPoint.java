package com.aspose.page.internal.geometry2;

/**
 * An int x, y offset. It is a value type: copy() gives an independent instance.
 */
public class SeekPoint {
    /** The offset (0, 0). */
    public static final SeekPoint DEFAULT = new SeekPoint(0, 0);

    private final int x;
    private final int y;

    public SeekPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public SeekPoint copy() {
        return new SeekPoint(x, y);
    }
}
