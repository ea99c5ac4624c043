package com.aspose.page.internal.tiff2;

/**
 * The Exif metadata of one frame of an image.
 */
public class ExifData extends ExifMetadata {
}
