package com.aspose.page.internal.raster;

/**
 * The part of a region that decoded pixels are to be clipped to. Callers only hold and pass it on.
 */
public class Clip {
}
