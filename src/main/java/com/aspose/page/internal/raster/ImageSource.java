package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.ImageChannel;
import com.aspose.page.internal.io.BaseStream;

/**
 * The encoded data of an image, read from a stream by the image readers.
 */
public class ImageSource
{
    private final BaseStream stream;
    private ImageChannel[] channels = new ImageChannel[0];

    public ImageSource(BaseStream stream)
    {
        this.stream = stream;
    }

    public BaseStream getStream()
    {
        return stream;
    }

    /**
     * The channels of the image, as its reader describes them; none until a reader sets them.
     */
    public ImageChannel[] getChannels()
    {
        return channels;
    }

    public void setChannels(ImageChannel[] value)
    {
        channels = value;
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
