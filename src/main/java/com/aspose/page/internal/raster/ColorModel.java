package com.aspose.page.internal.raster;

/**
 * The colour model of an image's stored samples (palette, grey, RGB, CMYK...). Callers only hold
 * and pass it on.
 */
public class ColorModel {
}
