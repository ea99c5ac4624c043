package com.aspose.page.internal.imaging;

import com.aspose.page.internal.geometry2.ArgbColor;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * How images are drawn: the wrap mode for the area around the image (0 tile, 1 flip x, 2 flip y,
 * 3 flip both, 4 clamp) and a colour key range whose pixels are drawn transparent.
 */
public class ImageAttributes {
    private int wrapMode;
    private ArgbColor keyLow;
    private ArgbColor keyHigh;

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    /** Pixels whose red, green and blue each lie between low's and high's become transparent. */
    public void setColorKey(ArgbColor low, ArgbColor high) {
        keyLow = low.copy();
        keyHigh = high.copy();
    }

    /** The image with these attributes applied: a copy when a colour key is set. */
    public Image apply(Image image) {
        if (keyLow == null) {
            return image;
        }
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = out.getRGB(x, y);
                if (inRange((argb >> 16) & 0xFF, keyLow.getRed(), keyHigh.getRed())
                        && inRange((argb >> 8) & 0xFF, keyLow.getGreen(), keyHigh.getGreen())
                        && inRange(argb & 0xFF, keyLow.getBlue(), keyHigh.getBlue())) {
                    out.setRGB(x, y, 0);
                }
            }
        }
        return out;
    }

    private static boolean inRange(int v, int low, int high) {
        return v >= low && v <= high;
    }

    public void dispose() {
        keyLow = null;
        keyHigh = null;
    }
}
