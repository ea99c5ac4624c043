package com.aspose.page.internal.tiff2;

/**
 * Format-specific data kept with the metadata of an image. Callers only hold and pass it on.
 */
public class ExtraData {
}
