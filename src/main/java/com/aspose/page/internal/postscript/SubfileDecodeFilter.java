/*
 * Exposes a DelimitedInputStream built over an EpsXmpStream, limited by a byte count and an end
 * string, as a PostScript byte source. Reads, end checks, closing and reset all delegate to that
 * stream, and equality and hashing follow it too. Cloning clones the underlying stream, while copy
 * is refused.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.InputStream;

public class SubfileDecodeFilter extends ByteSource implements StreamSource
{
    DelimitedInputStream stream;

    /**
     * Create a new SubfileDecodeFilter.
     *
     * @param source the chain.
     * @param nBytes the byte count
     * @param eod    the eod string
     */
    public SubfileDecodeFilter(EpsXmpStream source, int nBytes, String eod)
    {
        super("SubfileDecodeFilter", true);
        this.stream = new DelimitedInputStream(source, nBytes, eod);
        // Only the public constructor sets state to 2; the private one used by clone leaves the
        // inherited default.
        this.state = 2;
    }

    private SubfileDecodeFilter(DelimitedInputStream stream)
    {
        super("SubfileDecodeFilter", true);
        this.stream = stream;
    }

    @Override
    public InputStream getStream()
    {
        return stream;
    }

    @Override
    public void drain() throws IOException
    {
        // Reads and discards bytes until the stream reports its end.
        while (!stream.isEndReached())
        {
            readByte();
        }
    }

    @Override
    public boolean isEof()
    {
        return stream.isFinished();
    }

    @Override
    public void closeStream() throws IOException
    {
        stream.close();
    }

    @Override
    public int readByte() throws IOException
    {
        return stream.read();
    }

    @Override
    public void reset() throws IOException
    {
        // Delegates to processBlock instead of rewinding.
        stream.processBlock();
    }

    @Override
    public int hashCode()
    {
        return stream.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SubfileDecodeFilter)
        {
            SubfileDecodeFilter filter = (SubfileDecodeFilter)obj;
            return (this.stream.equals(filter.stream));
        }
        return false;
    }

    @Override
    public Object clone()
    {
        return new SubfileDecodeFilter((DelimitedInputStream)this.stream.clone());
    }

    @Override
    public PsObject copy()
    {
        // Always throws, whatever the stream's state.
        throw new RuntimeException("Filters cannot be copied");
    }
}
