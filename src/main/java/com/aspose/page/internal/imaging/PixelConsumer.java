package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.Clip;
import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.Point;

/**
 * Receives decoded pixel bytes for a region of an image, with its first pixel and the point just
 * past its last one, optionally clipped.
 */
public interface PixelConsumer {
    void accept(PixelRegion bounds, byte[] pixels, Point start, Point end);

    void accept(PixelRegion bounds, byte[] pixels, Point start, Point end, Clip clip);
}
