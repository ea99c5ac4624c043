package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;

/**
 * Handles one decoded row area of an image.
 */
public interface RowHandler {
    void handle(PixelRegion region);
}
