package com.aspose.page.internal.imaging;

import com.aspose.page.internal.imaging.ImageFrame;

/**
 * Handles one decoded row area of an image.
 */
public interface RowHandler {
    void handle(ImageFrame frame);
}
