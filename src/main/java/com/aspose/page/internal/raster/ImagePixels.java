/*
 * Reads ARGB values from a BufferedImage through getRGB into a new array, either the whole image
 * or one region, with the width read as the row stride.
 */
package com.aspose.page.internal.raster;

import java.awt.image.BufferedImage;

/**
 * The ARGB values of a BufferedImage, row by row.
 */
public final class ImagePixels {
    private ImagePixels() {
    }

    public static int[] getPixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    public static int[] getPixels(BufferedImage image, PixelRegion region) {
        return image.getRGB(region.getX(), region.getY(), region.getWidth(), region.getHeight(), null, 0,
                region.getWidth());
    }
}
