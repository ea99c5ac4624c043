package com.aspose.page.internal.raster;

/**
 * Gives the ARGB values an image uses for pixels it holds no data for (such as the entries of its
 * palette); index 0 is the default fill.
 */
public interface FillSource {
    int getFillValue(int index);
}
