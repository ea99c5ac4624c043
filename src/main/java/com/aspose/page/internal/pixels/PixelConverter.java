package com.aspose.page.internal.pixels;

/**
 * Conversions between 32-bit ARGB and the 16-bit packed pixel layouts, and of pixel buffers
 * between bit depths.
 */
public final class PixelConverter {
    private PixelConverter() {
    }

    private static int expand5(int v) {
        return (v << 3) | (v >> 2);
    }

    private static int expand6(int v) {
        return (v << 2) | (v >> 4);
    }

    public static int argb1555ToArgb(int packed) {
        int a = (packed & 0x8000) != 0 ? 0xFF : 0;
        return (a << 24) | (expand5((packed >> 10) & 0x1F) << 16) | (expand5((packed >> 5) & 0x1F) << 8)
                | expand5(packed & 0x1F);
    }

    public static int rgb555ToArgb(int packed) {
        return 0xFF000000 | (expand5((packed >> 10) & 0x1F) << 16) | (expand5((packed >> 5) & 0x1F) << 8)
                | expand5(packed & 0x1F);
    }

    public static int rgb565ToArgb(int packed) {
        return 0xFF000000 | (expand5((packed >> 11) & 0x1F) << 16) | (expand6((packed >> 5) & 0x3F) << 8)
                | expand5(packed & 0x1F);
    }

    /** Alpha of 128 or more sets the alpha bit. */
    public static int argbToArgb1555(int argb) {
        return ((argb >>> 31) << 15) | (((argb >> 19) & 0x1F) << 10) | (((argb >> 11) & 0x1F) << 5) | ((argb >> 3) & 0x1F);
    }

    public static int argbToRgb555(int argb) {
        return (((argb >> 19) & 0x1F) << 10) | (((argb >> 11) & 0x1F) << 5) | ((argb >> 3) & 0x1F);
    }

    public static int argbToRgb565(int argb) {
        return (((argb >> 19) & 0x1F) << 11) | (((argb >> 10) & 0x3F) << 5) | ((argb >> 3) & 0x1F);
    }

    /**
     * Converts width x height pixels in place to targetBits per pixel. The source depth is the
     * buffer length over the pixel count; pixels keep their first bytes (blue, green, red of a
     * little-endian ARGB pixel), so only narrowing conversions are possible.
     */
    public static void convertFormat(byte[] pixels, int width, int height, int targetBits) {
        int count = width * height;
        if (count == 0) {
            return;
        }
        int srcBytes = pixels.length / count;
        int dstBytes = targetBits / 8;
        if (dstBytes > srcBytes || dstBytes <= 0) {
            throw new IllegalArgumentException("Cannot convert " + srcBytes * 8 + "-bit pixels to " + targetBits + " bits in place.");
        }
        if (dstBytes == srcBytes) {
            return;
        }
        for (int i = 0; i < count; i++) {
            System.arraycopy(pixels, i * srcBytes, pixels, i * dstBytes, dstBytes);
        }
    }
}
