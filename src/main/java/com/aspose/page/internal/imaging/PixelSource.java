package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.RawDataSettings;

/**
 * Where the pixels of a raster image come from.
 */
public interface PixelSource {
    /** True when regions must be read in order, top to bottom. */
    boolean isSequential();

    RawDataSettings createRawDataSettings();

    void readSourcePixels(PixelRegion region, PixelCallback callback);

    void writeRawPixels(PixelRegion region, RawDataSettings settings, RawCallback callback);
}
