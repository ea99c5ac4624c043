package com.aspose.page.internal.imaging;

import java.awt.image.BufferedImage;

/**
 * Colour adjustments applied to drawn images: a colour matrix and an alpha factor.
 */
public class ColorTransform {
    private ColorMatrix matrix;
    private float alpha = 1f;

    public ColorMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(ColorMatrix value) {
        matrix = value;
    }

    public float getAlpha() {
        return alpha;
    }

    /** Multiplies every pixel's alpha by value. */
    public void setAlpha(float value) {
        alpha = value;
    }

    /** A copy of image with the matrix and the alpha applied. */
    public BufferedImage apply(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                if (matrix != null) {
                    argb = matrix.apply(argb);
                }
                int a = Math.max(0, Math.min(255, Math.round((argb >>> 24) * alpha)));
                out.setRGB(x, y, (a << 24) | (argb & 0xFFFFFF));
            }
        }
        return out;
    }

    public void dispose() {
        matrix = null;
    }
}
