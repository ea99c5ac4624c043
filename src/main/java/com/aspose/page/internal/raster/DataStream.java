package com.aspose.page.internal.raster;

import com.aspose.page.internal.io.BaseStream;

/**
 * A stream over another stream, with the shorthands the image codecs use to read and seek.
 */
public class DataStream extends BaseStream
{
    private final BaseStream inner;

    public DataStream(BaseStream inner)
    {
        this.inner = inner;
    }

    /**
     * Reads as many bytes as the buffer holds, or up to the end of the stream.
     *
     * @return The number of bytes read.
     */
    public int readInto(byte[] buffer)
    {
        int total = 0;
        while (total < buffer.length)
        {
            int n = inner.read(buffer, total, buffer.length - total);
            if (n <= 0)
            {
                break;
            }
            total += n;
        }
        return total;
    }

    @Override
    public boolean canRead()
    {
        return inner.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return inner.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return inner.canWrite();
    }

    @Override
    public long getLength()
    {
        return inner.getLength();
    }

    @Override
    public long getPosition()
    {
        return inner.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        inner.setPosition(value);
    }

    @Override
    public void flush()
    {
        inner.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        return inner.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin)
    {
        return inner.seek(offset, origin);
    }

    @Override
    public void setLength(long value)
    {
        inner.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        inner.write(buffer, offset, count);
    }

    @Override
    public void close()
    {
        inner.close();
    }
}
