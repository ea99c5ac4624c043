package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.geometry2.Size;

/**
 * Receives the ARGB pixels of a rectangle of an image.
 */
public interface PixelHandler {
    void handle(PixelRegion region, int[] pixels, Size sourceSize, Size stride);
}
