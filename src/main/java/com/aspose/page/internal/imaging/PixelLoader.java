package com.aspose.page.internal.imaging;

import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.raster.RasterData;

/**
 * Loads and stores regions of pixels for a pixel cache.
 */
public interface PixelLoader {
    boolean hasAlpha();

    RasterData getSampleModel();

    void fetchRegion(IntRectangle region, PixelProcessor sink);

    void storeRegion(IntRectangle region, RasterData data, RegionOptions options);
}
