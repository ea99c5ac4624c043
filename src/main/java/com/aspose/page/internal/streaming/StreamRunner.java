/*
 * Bridges the library's BaseStream and java.io streams. execute wraps a job's OutputStream in a
 * write-only, append-only BaseStream and runs the job over it; copy drains a readable, seekable
 * buffer into an OutputStream. An IOException from java.io is rethrown as IllegalStateException
 * with its cause kept, as these methods declare no checked exceptions.
 */
package com.aspose.page.internal.streaming;

import com.aspose.page.internal.io.BaseStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs stream jobs and copies buffered output to java.io streams.
 */
public final class StreamRunner
{
    private StreamRunner()
    {
    }

    /**
     * Runs the job over a BaseStream that writes through to the job's target and flushes it; the
     * target is not closed.
     */
    public static void execute(StreamJob job)
    {
        final OutputStream target = job.getTarget();
        BaseStream stream = new BaseStream()
        {
            // Counts the bytes written so far; because the stream only appends, it is both the
            // length and the position.
            private long length;

            @Override
            public boolean canRead()
            {
                return false;
            }

            @Override
            public boolean canSeek()
            {
                return false;
            }

            @Override
            public boolean canWrite()
            {
                return true;
            }

            @Override
            public long getLength()
            {
                return length;
            }

            @Override
            public long getPosition()
            {
                return length;
            }

            @Override
            public void setPosition(long value)
            {
                // Any repositioning throws, so a job must write strictly in sequence.
                throw new UnsupportedOperationException("The stream does not support seeking.");
            }

            @Override
            public void flush()
            {
                try
                {
                    target.flush();
                }
                catch (IOException e)
                {
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }

            @Override
            public int read(byte[] buffer, int offset, int count)
            {
                throw new UnsupportedOperationException("The stream does not support reading.");
            }

            @Override
            public long seek(long offset, int origin)
            {
                throw new UnsupportedOperationException("The stream does not support seeking.");
            }

            @Override
            public void setLength(long value)
            {
                throw new UnsupportedOperationException("The stream does not support seeking.");
            }

            @Override
            public void write(byte[] buffer, int offset, int count)
            {
                try
                {
                    target.write(buffer, offset, count);
                    // Added only after the write returns, so a failed write leaves the count
                    // unchanged.
                    length += count;
                }
                catch (IOException e)
                {
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
        };
        job.writeTo(stream);
        // Flushes once the job is done so that anything buffered in the target is pushed out;
        // closing the target is left to the caller.
        stream.flush();
    }

    /**
     * Copies the whole buffer, from its start, to the output stream and flushes it.
     */
    public static void copy(BaseStream buffer, OutputStream output)
    {
        // Origin 0 is taken as the start of the buffer, so a buffer that was already read from or
        // written to is still copied whole.
        buffer.seek(0, 0);
        byte[] chunk = new byte[81920];
        try
        {
            // Copies 81920 bytes at a time until read returns no more bytes.
            for (int read; (read = buffer.read(chunk, 0, chunk.length)) > 0; )
            {
                output.write(chunk, 0, read);
            }
            output.flush();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
