package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.Point;

/**
 * Receives the ARGB pixels fetched for a region, with the region's first pixel and the point just
 * past its last one.
 */
public interface PixelProcessor {
    void process(PixelRegion region, int[] pixels, Point start, Point end);
}
