package com.aspose.page.internal.raster;

import com.aspose.page.internal.io.BaseStream;

/**
 * The encoded data of an image, read from a stream by the image readers.
 */
public class ImageSource
{
    private final BaseStream stream;

    public ImageSource(BaseStream stream)
    {
        this.stream = stream;
    }

    public BaseStream getStream()
    {
        return stream;
    }

    public long getPosition()
    {
        return stream.getPosition();
    }

    public long getLength()
    {
        return stream.getLength();
    }

    /**
     * Reads one byte; -1 at the end of the data.
     */
    public int readByte()
    {
        return stream.readByte();
    }

    /**
     * Reads up to the length of the buffer.
     *
     * @return The number of bytes read.
     */
    public int read(byte[] buffer)
    {
        return stream.read(buffer, 0, buffer.length);
    }
}
