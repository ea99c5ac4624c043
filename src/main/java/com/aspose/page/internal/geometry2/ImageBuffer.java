package com.aspose.page.internal.geometry2;

import java.awt.image.BufferedImage;

/**
 * ARGB pixels of a given size. attachTo makes another buffer share these pixels; getBuffer gives
 * the alpha channel as a buffer of gray pixels.
 */
public class ImageBuffer {
    private int width;
    private int height;
    private BufferedImage image;

    public ImageBuffer() {
    }

    public ImageBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Makes target share this buffer's size and pixels. */
    public void attachTo(ImageBuffer target) {
        target.width = width;
        target.height = height;
        target.image = image;
    }

    /** The alpha channel as opaque gray pixels, 0 transparent to 255 opaque. */
    public ImageBuffer getBuffer() {
        ImageBuffer alpha = new ImageBuffer(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = image.getRGB(x, y) >>> 24;
                alpha.image.setRGB(x, y, 0xFF000000 | (a << 16) | (a << 8) | a);
            }
        }
        return alpha;
    }
}
