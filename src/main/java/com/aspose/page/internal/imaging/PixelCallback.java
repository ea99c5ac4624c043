package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.geometry2.Size;

/**
 * Receives the ARGB pixels read for a region of an image, row by row with the region's width as
 * stride.
 */
public interface PixelCallback {
    void onPixels(PixelRegion region, int[] data, Size sourceSize, Size stride);
}
