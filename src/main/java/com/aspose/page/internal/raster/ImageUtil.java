package com.aspose.page.internal.raster;

/**
 * Helpers of the image readers.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** The 16-bit value at offset, high byte first. */
    public static short readBigEndianShort(byte[] data, int offset) {
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }
}
