/*
 * Reads and writes a fixed-layout binary header. read pulls six 4-byte ints and one 2-byte short
 * from the stream, turning each from little-endian byte order into a Java value through one shared
 * 4-byte buffer. write emits four fixed marker bytes, then the six ints through BinaryWriter, then
 * two 0xFF bytes where read expects format. shiftOffsets moves the stored positions by a delta
 * before writing.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.streams.BinaryWriter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Binary file header: four magic bytes followed by little-endian fields.
 */
public class FontHeader
{
    public int version;

    public int length;

    public int offset;

    public int size;

    public int flags;

    public int checksum;

    public short format;

    /**
     * Reading starts at version, so the stream must already be past the four marker bytes that
     * write puts first.
     */
    public void read(DataInputStream hdr) throws IOException
    {
        ByteBuffer buf = ByteBuffer.allocate(4);
        this.version = readLittleInt(buf, hdr);
        buf.clear();
        this.length = readLittleInt(buf, hdr);
        buf.clear();
        this.offset = readLittleInt(buf, hdr);
        buf.clear();
        this.size = readLittleInt(buf, hdr);
        buf.clear();
        this.flags = readLittleInt(buf, hdr);
        buf.clear();
        this.checksum = readLittleInt(buf, hdr);
        buf.clear();
        this.format = readLittleShort(buf, hdr);
        buf.clear();
    }

    public void shiftOffsets(int shift)
    {
        // Nothing moves unless length is positive; then length always shifts and at most one of
        // flags or offset follows, flags taking precedence. Example: length 100, flags 0, offset
        // 40, shift 8 gives length 108 and offset 48.
        if (length > 0)
        {
            length += shift;
            if (flags > 0)
            {
                flags += shift;
            }
            else if (offset > 0)
            {
                offset += shift;
            }
        }
    }

    public void write(OutputStream dos)
    {
        try
        {
            BinaryWriter writer = new BinaryWriter(dos);
            writer.writeByte((byte)0xC5);
            writer.writeByte((byte)0xD0);
            writer.writeByte((byte)0xD3);
            writer.writeByte((byte)0xC6);
            writer.writeInt(version);
            writer.writeInt(length);
            writer.writeInt(offset);
            writer.writeInt(size);
            writer.writeInt(flags);
            writer.writeInt(checksum);
            writer.writeByte((byte)0xFF);
            writer.writeByte((byte)0xFF);
        }
        catch (IOException exc)
        {
            // An IOException from the writer is rethrown unchecked, so callers handle no checked
            // exception.
            throw new RuntimeException("Exception is caught:", exc);
        }
    }

    private static int readLittleInt(ByteBuffer buf, DataInputStream hdr) throws IOException
    {
        // Rewinding lets putInt write at index 0 whatever the previous call left. The big-endian
        // put stores the four bytes in stream order and the little-endian get reverses them, e.g.
        // stream bytes 01 00 00 00 read as 0x01000000 and give 1.
        buf.rewind();
        buf.order(ByteOrder.BIG_ENDIAN);
        buf.putInt(hdr.readInt());
        buf.rewind();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        int result = buf.getInt();

        return result;
    }

    private static short readLittleShort(ByteBuffer buf, DataInputStream hdr) throws IOException
    {
        // Same swap on two bytes, using only the first two buffer bytes: stream bytes 2A 00 read
        // as 0x2A00 and come back as 42.
        buf.rewind();
        buf.order(ByteOrder.BIG_ENDIAN);
        buf.putShort(hdr.readShort());
        buf.rewind();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        short result = buf.getShort();

        return result;
    }
}
