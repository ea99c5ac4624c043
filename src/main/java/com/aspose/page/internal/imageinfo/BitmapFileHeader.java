package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;

/**
 * The 14-byte file header of a BMP file: the signature "BM", the file size and the offset of the pixels.
 */
class BitmapFileHeader
{
    public int type = 0x4D42;
    public long fileSize;
    public int reserved1;
    public int reserved2;
    public long dataOffset;

    public void read(LittleEndianReader reader)
    {
        type = reader.readUInt16();
        fileSize = reader.readUInt32();
        reserved1 = reader.readUInt16();
        reserved2 = reader.readUInt16();
        dataOffset = reader.readUInt32();
    }

    public void write(LittleEndianWriter writer)
    {
        writer.writeShort(type);
        writer.write(fileSize);
        writer.writeShort(reserved1);
        writer.writeShort(reserved2);
        writer.write(dataOffset);
    }
}
