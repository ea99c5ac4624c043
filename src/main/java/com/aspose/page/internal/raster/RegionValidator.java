/*
 * Keeps an image's width and height with a pixel array, and validate checks a region against them
 * before pixels are written. A null array, a region reaching outside the image, or an array too
 * short for the region each throws.
 */
package com.aspose.page.internal.raster;

import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * Checks a region written to an image: it must lie in the image and the pixels must hold one value
 * for each of its pixels.
 */
public class RegionValidator {
    private final Size size;
    private final int[] pixels;
    private final int width;
    private final int height;

    private RegionValidator(Size size, int[] pixels, int width, int height) {
        this.size = size;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    public static RegionValidator create(Size size, int[] pixels, int width, int height) {
        return new RegionValidator(size, pixels, width, height);
    }

    public void validate(PixelRegion region) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        // Negative width or height is rejected here. A region flush with the right or bottom edge
        // passes because right is the column just past it: x 0, width 10 gives right 10, which is
        // not above width 10.
        if (region.getX() < 0 || region.getY() < 0 || region.getWidth() < 0 || region.getHeight() < 0
                || region.getRight() > width || region.getBottom() > height) {
            throw new ArgumentOutOfRangeException("rectangle", "The rectangle must lie inside the image bounds.");
        }
        // Widening to long stops width times height from overflowing int; 65536 by 65536 would
        // wrap to 0.
        if ((long) pixels.length < (long) region.getWidth() * region.getHeight()) {
            throw new ArgumentException("The pixels array is smaller than the rectangle.");
        }
    }
}
