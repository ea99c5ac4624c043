package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.RasterData;

/**
 * Loads and stores regions of pixels of an image held in a cache.
 */
public interface PixelLoader {
    boolean hasAlpha();

    RasterData getSampleModel();

    void fetchRegion(PixelRegion region, PixelProcessor sink);

    void storeRegion(PixelRegion region, RasterData data, RegionOptions options);
}
