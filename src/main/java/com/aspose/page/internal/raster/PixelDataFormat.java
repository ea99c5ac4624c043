package com.aspose.page.internal.raster;

/**
 * The layout of raw pixel data: how many bits one pixel takes.
 */
public class PixelDataFormat {
    private static final PixelDataFormat DEFAULT = new PixelDataFormat(32);
    private static final PixelDataFormat RAW = new PixelDataFormat(32);

    private final int bitsPerPixel;

    public PixelDataFormat(int bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }

    /** 32-bit ARGB, one int per pixel. */
    public static PixelDataFormat getDefault() {
        return DEFAULT;
    }

    /** The raw data of an image held as 32-bit ARGB: four bytes per pixel. */
    public static PixelDataFormat getRaw() {
        return RAW;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }
}
