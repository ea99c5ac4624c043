package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.IntPoint;
import com.aspose.page.internal.geometry2.IntRectangle;

/**
 * Receives the pixels fetched for a region, with the source and destination positions.
 */
public interface PixelProcessor {
    void process(IntRectangle region, int[] pixels, IntPoint sourcePosition, IntPoint destinationPosition);
}
