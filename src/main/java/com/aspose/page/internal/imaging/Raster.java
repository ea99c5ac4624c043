package com.aspose.page.internal.imaging;

import com.aspose.page.internal.runtime.IntPtr;

/**
 * A locked region of a bitmap: its size, the pixel format of the buffer, the row stride in bytes,
 * the buffer (Scan0) and the lock flags (1 read, 2 write).
 */
public class Raster {
    private int width;
    private int height;
    private int stride;
    private int pixelFormat;
    private IntPtr scan0;
    private int flags;
    private int x;
    private int y;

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

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public void setPixelFormat(int value) {
        pixelFormat = value;
    }

    public IntPtr getScan0() {
        return scan0;
    }

    public void setScan0(IntPtr value) {
        scan0 = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    /** The left edge of the locked region in the bitmap. */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The buffer's bytes. */
    public byte[] getBytes() {
        return (byte[]) scan0.getHandle().getValue();
    }
}
