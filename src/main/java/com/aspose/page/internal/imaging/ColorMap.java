package com.aspose.page.internal.imaging;

/**
 * A colour remapping a raster image applies to its pixels. Callers only hold and pass it on.
 */
public class ColorMap {
}
