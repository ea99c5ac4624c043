package com.aspose.page.internal.imaging;

import com.aspose.page.internal.imaging.ImageFrame;
import com.aspose.page.internal.raster.Point;

/**
 * Receives the palette indexes decoded for an area of an image.
 */
public interface IndexedConsumer {
    void accept(ImageFrame bounds, int[] pixels, Point offset, Point size);
}
