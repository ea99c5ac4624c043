package com.aspose.page.internal.codecs;

import com.aspose.page.internal.imaging.Palette;

/**
 * An image of a GIF stream (image descriptor 0x2C): its place on the logical screen, its palette
 * (its own colour table, or the stream's) and where its LZW data lies, from the code-size byte
 * on, with the size of the data in its sub-blocks.
 */
public class GifImageBlock implements Block {
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private final boolean interlaced;
    private final Palette palette;
    private final long dataOffset;
    private final int dataSize;

    public GifImageBlock(int left, int top, int width, int height, boolean interlaced, Palette palette,
            long dataOffset, int dataSize) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.interlaced = interlaced;
        this.palette = palette;
        this.dataOffset = dataOffset;
        this.dataSize = dataSize;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isInterlaced() {
        return interlaced;
    }

    public Palette getPalette() {
        return palette;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public int getDataSize() {
        return dataSize;
    }
}
