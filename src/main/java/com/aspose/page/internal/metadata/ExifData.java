package com.aspose.page.internal.metadata;

/**
 * The Exif metadata of one frame of an image.
 */
public class ExifData extends ExifMetadata {
}
