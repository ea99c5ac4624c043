package com.aspose.page.internal.color;

import com.aspose.page.internal.raster.PixelDataFormat;

/**
 * Maps the palette indices of one indexed pixel format to those of another.
 */
public interface IIndexedColorConverter {
    /**
     * Fills map so that map[i] is the destination index for the source index i.
     */
    void convertMap(byte[] map, PixelDataFormat sourceFormat, PixelDataFormat destFormat);
}
