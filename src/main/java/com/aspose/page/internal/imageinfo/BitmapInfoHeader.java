/*
 * Reads and writes the fields of the bitmap info header in little-endian order, and works out how
 * many bytes of colour masks and colour table lie between the header and the pixels.
 */
package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;

/**
 * The 40-byte BITMAPINFOHEADER of a device-independent bitmap.
 */
class BitmapInfoHeader
{
    public long headerSize = 40;
    public int width;
    public int height;
    public int planes = 1;
    public int bitCount;
    public long compression;
    public long sizeImage;
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public long clrUsed;
    public long clrImportant;

    public void read(LittleEndianReader reader)
    {
        headerSize = reader.readUInt32();
        width = reader.readInt32();
        height = reader.readInt32();
        planes = reader.readUInt16();
        bitCount = reader.readUInt16();
        compression = reader.readUInt32();
        sizeImage = reader.readUInt32();
        xPelsPerMeter = reader.readInt32();
        yPelsPerMeter = reader.readInt32();
        clrUsed = reader.readUInt32();
        clrImportant = reader.readUInt32();
    }

    public void write(LittleEndianWriter writer)
    {
        // Writes 40 rather than headerSize, so a header read with a larger size is written back in
        // the 40-byte form.
        writer.write(40);
        writer.writeInt(width);
        writer.writeInt(height);
        writer.writeShort(planes);
        writer.writeShort(bitCount);
        writer.write(compression);
        writer.write(sizeImage);
        writer.writeInt(xPelsPerMeter);
        writer.writeInt(yPelsPerMeter);
        writer.write(clrUsed);
        writer.write(clrImportant);
    }

    /**
     * Gets the size in bytes of what follows the header up to the pixels: the colour masks of a
     * bit-field bitmap and the colour table.
     */
    public int getSize()
    {
        // Compression 3 adds three 4-byte masks and compression 6 adds four.
        int masks = compression == 3 ? 12 : (compression == 6 ? 16 : 0);
        // When clrUsed is zero, a bitmap of 8 bits or fewer has a full table of 2^bitCount
        // entries; 8 bits gives 256 × 4 = 1024 bytes, and deeper bitmaps have none.
        long colors = clrUsed != 0 ? clrUsed : (bitCount <= 8 ? 1L << bitCount : 0);
        return masks + (int) colors * 4;
    }
}
