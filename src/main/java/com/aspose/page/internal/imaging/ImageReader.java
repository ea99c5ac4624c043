package com.aspose.page.internal.imaging;

import com.aspose.page.internal.raster.ImageContent;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.raster.LoadOptions;

/**
 * Reads an image of one file format.
 */
public interface ImageReader {
    ImageContent readImage(ImageSource source, LoadOptions options);
}
