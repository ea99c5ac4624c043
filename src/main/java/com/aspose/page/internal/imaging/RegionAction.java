package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;

/**
 * Work done on one region of an image.
 */
public interface RegionAction {
    void perform(PixelRegion region);
}
