package com.aspose.page.internal.images;

import com.aspose.page.internal.geometry2.ImageBase;

/**
 * Tests on the pixel area of images.
 */
public final class ImageRegion {
    private ImageRegion() {
    }

    /** True for no image or one without pixels. */
    public static boolean isNullOrEmpty(ImageBase image) {
        return image == null || image.getWidth() <= 0 || image.getHeight() <= 0;
    }
}
