package com.aspose.page.internal.bitmaps;

import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

/**
 * Creates the Java2D image that holds pixels of a pixel format. Formats Java2D has no layout for
 * (48 and 64 bits per pixel, CMYK) are held as 32-bit ARGB.
 */
public final class BitmapFactory {
    private BitmapFactory() {
    }

    public static BufferedImage create(int width, int height, int pixelFormat) {
        switch (pixelFormat) {
            case 139273: // 32bpp RGB
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            case 925707: // 32bpp PARGB
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
            case 137224: // 24bpp RGB
                return new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            case 135174: // 16bpp RGB 565
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_565_RGB);
            case 135173: // 16bpp RGB 555
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_555_RGB);
            case 1052676: // 16bpp gray
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
            case 397319: { // 16bpp ARGB 1555
                DirectColorModel cm = new DirectColorModel(16, 0x7C00, 0x3E0, 0x1F, 0x8000);
                WritableRaster raster = cm.createCompatibleWritableRaster(width, height);
                return new BufferedImage(cm, raster, false, null);
            }
            case 198659: // 8bpp indexed
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED);
            case 197634: // 4bpp indexed
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY, grayPalette(4));
            case 196865: // 1bpp indexed
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
            default: // 32bpp ARGB and the wider formats
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
    }

    private static IndexColorModel grayPalette(int bits) {
        int n = 1 << bits;
        byte[] v = new byte[n];
        for (int i = 0; i < n; i++) {
            v[i] = (byte) (i * 255 / (n - 1));
        }
        return new IndexColorModel(bits, n, v, v, v);
    }
}
