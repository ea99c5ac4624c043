package com.aspose.page.internal.raster;

/**
 * An image as an image reader returns it: its structure is read, and load decodes its pixels from
 * the source.
 */
public interface ImageContent {
    void load(ImageSource source);
}
