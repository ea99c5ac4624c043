package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.Point;

/**
 * Receives the ARGB values of the palette-indexed pixels decoded for an area of an image.
 */
public interface IndexedConsumer {
    void accept(PixelRegion bounds, int[] pixels, Point offset, Point size);
}
