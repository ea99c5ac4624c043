package com.aspose.page.internal.imaging;

/**
 * A colour conversion scheme applied to cached pixels: toArgb gives the ARGB value of a converted
 * colour.
 */
public interface ColorConversion {
    int toArgb(int color);
}
