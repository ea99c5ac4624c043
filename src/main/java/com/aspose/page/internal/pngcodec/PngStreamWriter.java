package com.aspose.page.internal.pngcodec;

import com.aspose.page.internal.io.BaseStream;

/**
 * Writes the parts of a PNG file into a stream: numbers in network (big-endian) order, and bytes.
 */
public class PngStreamWriter
{
    private final BaseStream stream;

    public PngStreamWriter(BaseStream stream)
    {
        this.stream = stream;
    }

    public BaseStream getStream()
    {
        return stream;
    }

    /**
     * Writes the low 32 bits of the value, high byte first.
     */
    public void writeUInt32(long value)
    {
        byte[] bytes = { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
        stream.write(bytes, 0, 4);
    }

    public void write(byte[] buffer, int offset, int count)
    {
        stream.write(buffer, offset, count);
    }
}
