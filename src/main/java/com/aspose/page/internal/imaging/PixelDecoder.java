package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelFormat;
import com.aspose.page.internal.raster.PixelRegion;

/**
 * Decodes the pixels of an image, as bytes of a pixel format or as ARGB values of palette entries.
 */
public interface PixelDecoder {
    /** Whether the pixels can only be decoded in order, once. */
    boolean isStreaming();

    PixelFormat getPixelFormat();

    void decode(PixelRegion clippingRegion, PixelFormat pixelFormat, PixelConsumer consumer);

    void decodeFrame(PixelRegion clippingRegion, IndexedConsumer consumer);
}
