package com.aspose.page.internal.raster;

/**
 * The base of the directories of image files, such as the image file directories of TIFF. Its
 * subclasses hold the entries.
 */
public abstract class DirectoryBase {
}
