package com.aspose.page.internal.imaging;

import com.aspose.page.internal.imaging.ImageFrame;
import com.aspose.page.internal.raster.PixelFormat;

/**
 * Decodes the pixels of an image, as bytes in a pixel format or as palette indexes.
 */
public interface PixelDecoder {
    boolean isStreaming();

    PixelFormat getPixelFormat();

    void decode(ImageFrame clippingRegion, PixelFormat pixelFormat, PixelConsumer consumer);

    void decodeFrame(ImageFrame clippingRegion, IndexedConsumer consumer);
}
