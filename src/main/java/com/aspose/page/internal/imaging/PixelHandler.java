package com.aspose.page.internal.imaging;

import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.raster.Size;

/**
 * Receives the ARGB pixels of a rectangle of an image.
 */
public interface PixelHandler {
    void handle(IntRectangle region, int[] pixels, Size sourceSize, Size stride);
}
