package com.aspose.page.internal.imaging;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;

/**
 * Turns an image into 1-bit rows: each row is padded to whole bytes, bits run from the most
 * significant one, and a cleared bit marks a painted pixel (opaque where the image has alpha, dark
 * otherwise), as the glyph bitmap readers take them.
 */
public final class ImageConverter {
    private ImageConverter() {
    }

    public static byte[] toBytes(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_BYTE_BINARY && image.getColorModel().getPixelSize() == 1
                && isBlackFirst((IndexColorModel) image.getColorModel())) {
            return ((DataBufferByte) image.getRaster().getDataBuffer()).getData().clone();
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int stride = (w + 7) / 8;
        boolean alpha = image.getColorModel().hasAlpha();
        byte[] data = new byte[stride * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                boolean painted;
                if (alpha) {
                    painted = (argb >>> 24) >= 128;
                } else {
                    int lum = (299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF)) / 1000;
                    painted = lum < 128;
                }
                if (!painted) {
                    data[y * stride + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    private static boolean isBlackFirst(IndexColorModel model) {
        return model.getMapSize() == 2 && (model.getRGB(0) & 0xFFFFFF) == 0 && (model.getRGB(1) & 0xFFFFFF) == 0xFFFFFF;
    }
}
