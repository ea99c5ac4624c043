package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.ColorMap;
import com.aspose.page.internal.imaging.FillStyle;

/**
 * How raw (unconverted) pixel data of an image is laid out: its pixel format, the bytes of one
 * full row, and the colour map, sample size, depth and fill style of the image.
 */
public class RawDataSettings {
    private PixelDataFormat format;
    private long rowBytes;
    private ColorMap colorMap;
    private int sampleSize;
    private int depth;
    private FillStyle fillStyle;

    public PixelDataFormat getFormat() {
        return format;
    }

    public void setFormat(PixelDataFormat value) {
        format = value;
    }

    public long getRowBytes() {
        return rowBytes;
    }

    public void setRowBytes(long value) {
        rowBytes = value;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    public void setColorMap(ColorMap value) {
        colorMap = value;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(int value) {
        sampleSize = value;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = value;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(FillStyle value) {
        fillStyle = value;
    }
}
