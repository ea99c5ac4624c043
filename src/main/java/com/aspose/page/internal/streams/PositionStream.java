package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.StreamException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An input stream that keeps the bytes it has read, so that it knows its position and can move
 * back to any earlier position or forward past the bytes read so far.
 */
public class PositionStream extends InputStream implements SeekableStream, MarkableStream {
    private InputStream source;
    private byte[] buffer = new byte[8192];
    private int count;
    private int position;
    private int mark;
    private boolean sourceEnded;

    public PositionStream(InputStream source) {
        this.source = source;
    }

    /** Reads from the source until at least the given number of bytes are kept, or it ends. */
    private void fill(long upTo) {
        try {
            while (count < upTo && !sourceEnded) {
                if (count == buffer.length) {
                    byte[] bigger = new byte[buffer.length * 2];
                    System.arraycopy(buffer, 0, bigger, 0, count);
                    buffer = bigger;
                }
                int n = source.read(buffer, count, buffer.length - count);
                if (n < 0)
                    sourceEnded = true;
                else
                    count += n;
            }
        } catch (IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public int read() {
        fill(position + 1L);
        return position < count ? buffer[position++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (len == 0)
            return 0;
        fill((long) position + len);
        int n = Math.min(len, count - position);
        if (n <= 0)
            return -1;
        System.arraycopy(buffer, position, b, off, n);
        position += n;
        return n;
    }

    @Override
    public long skip(long n) {
        if (n <= 0)
            return 0;
        fill(position + n);
        int skipped = (int) Math.min(n, count - position);
        position += skipped;
        return skipped;
    }

    @Override
    public int available() {
        return count - position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /**
     * Gets the length of the whole input; reads it all.
     */
    @Override
    public long getLength() {
        fill(Integer.MAX_VALUE);
        return count;
    }

    /**
     * Moves to the position; a position past the end moves to the end.
     */
    public void seek(long pos) {
        if (pos < 0)
            throw new StreamException("An attempt was made to move the position before the beginning of the stream.");
        fill(pos);
        position = (int) Math.min(pos, count);
    }

    /**
     * Gets the stream this one reads from.
     */
    public InputStream getSource() {
        return source;
    }

    @Override
    public long seek(long offset, int origin) {
        long base = origin == 0 ? 0 : origin == 1 ? position : getLength();
        seek(base + offset);
        return position;
    }

    /**
     * Writes the rest of the input to the output.
     */
    public void copyTo(OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = read(buf, 0, buf.length)) > 0)
            out.write(buf, 0, n);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readlimit) {
        mark = position;
    }

    @Override
    public synchronized void reset() {
        position = mark;
    }

    @Override
    public void close() throws IOException {
        if (source != null) {
            source.close();
            source = null;
            sourceEnded = true;
        }
    }
}
