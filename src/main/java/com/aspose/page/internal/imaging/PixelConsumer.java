package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.Clip;
import com.aspose.page.internal.imaging.ImageFrame;
import com.aspose.page.internal.raster.Point;

/**
 * Receives decoded pixel bytes for an area of an image, optionally clipped.
 */
public interface PixelConsumer {
    void accept(ImageFrame bounds, byte[] pixels, Point offset, Point size);

    void accept(ImageFrame bounds, byte[] pixels, Point offset, Point size, Clip clip);
}
