package com.aspose.page.internal.raster;

/**
 * Options for loading an image; the readers and images take them as they are given, and the default
 * options load the image as stored.
 */
public class LoadOptions
{
}
