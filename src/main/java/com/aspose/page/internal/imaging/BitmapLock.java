package com.aspose.page.internal.imaging;

/**
 * A locked bitmap region under the name some callers use; Raster holds the behaviour.
 */
public class BitmapLock extends Raster {
}
