package com.aspose.page.internal.imaging;

/**
 * The colour masks (red, green, blue and, when there is one, alpha) of the packed pixel formats.
 */
public final class PixelFormatMasks {
    private PixelFormatMasks() {
    }

    public static int[] getMasks(int pixelFormat) {
        switch (pixelFormat) {
            case 135174: // 16bpp RGB 565
                return new int[] { 0xF800, 0x7E0, 0x1F };
            case 135173: // 16bpp RGB 555
                return new int[] { 0x7C00, 0x3E0, 0x1F };
            case 397319: // 16bpp ARGB 1555
                return new int[] { 0x7C00, 0x3E0, 0x1F, 0x8000 };
            case 137224: // 24bpp RGB
            case 139273: // 32bpp RGB
                return new int[] { 0xFF0000, 0xFF00, 0xFF };
            default: // 32bpp ARGB and PARGB
                return new int[] { 0xFF0000, 0xFF00, 0xFF, 0xFF000000 };
        }
    }
}
