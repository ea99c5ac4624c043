package com.aspose.page.internal.graphics;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;

/**
 * Direct access to the int pixels of a raster laid out one int per pixel
 * (SinglePixelPackedSampleModel over a DataBufferInt).
 */
public class IntegerRaster {
    private final SinglePixelPackedSampleModel sampleModel;
    private final DataBufferInt dataBuffer;
    private final int originX;
    private final int originY;

    /** bounds and parent are not needed for the access given here; origin is the raster's own. */
    public IntegerRaster(SampleModel sampleModel, DataBuffer dataBuffer, Rectangle bounds, Point origin, Raster parent) {
        this.sampleModel = (SinglePixelPackedSampleModel) sampleModel;
        this.dataBuffer = (DataBufferInt) dataBuffer;
        this.originX = origin.x;
        this.originY = origin.y;
    }

    /** The index in getData() of the first pixel of the raster, for the given bank. */
    public int getOffset(int bank) {
        return dataBuffer.getOffsets()[bank] + sampleModel.getOffset(-originX, -originY);
    }

    public int getScanlineStride() {
        return sampleModel.getScanlineStride();
    }

    public int[] getData() {
        return dataBuffer.getData();
    }
}
