/*
 * Adapts a java.io.InputStream to BaseStream for forward-only reading. Seeking, length, resizing
 * and writing all throw NotSupportedException. Position is a running count of bytes delivered.
 * After release the inner stream is closed and cleared: canRead turns false and read throws
 * ObjectDisposedException.
 */
package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.NotSupportedException;

import java.io.InputStream;

/**
 * A read-only, forward-only stream over a Java input stream.
 */
class InputStreamWrapper extends BaseStream {
    private InputStream stream;
    /**
     * Starts at 0 and is advanced only by read. For example, reads of 3 and then 5 bytes give 8.
     */
    private long position;

    InputStreamWrapper(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public boolean canRead() {
        return stream != null;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (stream == null)
            throw new com.aspose.page.internal.runtime.ObjectDisposedException((String) null, "Cannot access a closed Stream.");
        try {
            int n = stream.read(buffer, offset, count);
            // InputStream.read gives -1 at the end, or 0 when count is 0. Both become 0 and leave
            // the position unchanged.
            if (n <= 0)
                return 0;
            position += n;
            return n;
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("Stream does not support writing.");
    }

    @Override
    protected void release(boolean disposing) {
        if (stream != null) {
            // The finally block clears the stream even when close fails, so a later release skips
            // the close.
            try {
                stream.close();
            } catch (java.io.IOException e) {
                throw new StreamException(e.getMessage(), e);
            } finally {
                stream = null;
            }
        }
        super.release(disposing);
    }
}
