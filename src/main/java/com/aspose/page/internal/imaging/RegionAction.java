package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;

/**
 * Work done on one piece of a region of an image.
 */
public interface RegionAction {
    void perform(PixelRegion region);
}
