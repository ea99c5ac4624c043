package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.raster.StrideInfo;

/**
 * Receives the raw (unconverted) pixel bytes read for a region of an image.
 */
public interface RawCallback {
    void onRawData(PixelRegion region, byte[] data, Size rawStride, Size sourceSize);

    void onRawData(PixelRegion region, byte[] data, Size rawStride, Size sourceSize, StrideInfo info);
}
