/*
 * Adapts a BaseStream to java.io.InputStream. Reads, skips and close go straight to the wrapped
 * stream; available, mark, reset and the fast path of skip use its position and length, and only
 * when it can seek. A zero count from the stream's read is taken as its end.
 */
package com.aspose.page.internal.adapters;

import com.aspose.page.internal.io.BaseStream;

import java.io.InputStream;

/**
 * Presents a stream as a Java input stream.
 */
public class InputStreamAdapter extends InputStream {
    private final BaseStream stream;
    /**
     * Position saved by mark; stays -1 until a seekable stream is marked, and reset throws while
     * it is -1.
     */
    private long mark = -1;

    public InputStreamAdapter(BaseStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() {
        return stream.readByte();
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (len == 0)
            return 0;
        int n = stream.read(b, off, len);
        // InputStream callers expect -1 at the end, so a zero count becomes -1. The len == 0 check
        // above returns 0 first, so an empty request is not taken for the end.
        return n == 0 ? -1 : n;
    }

    @Override
    public long skip(long n) {
        if (n <= 0)
            return 0;
        if (stream.canSeek()) {
            long pos = stream.getPosition();
            // Clamps to the bytes left: skipping 100 with 30 left moves to the end and returns 30.
            long skipped = Math.min(n, Math.max(0, stream.getLength() - pos));
            stream.setPosition(pos + skipped);
            return skipped;
        }
        byte[] buf = new byte[(int) Math.min(n, 8192)];
        long skipped = 0;
        while (skipped < n) {
            int r = stream.read(buf, 0, (int) Math.min(buf.length, n - skipped));
            if (r == 0)
                break;
            skipped += r;
        }
        return skipped;
    }

    @Override
    public int available() {
        if (!stream.canSeek())
            return 0;
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, stream.getLength() - stream.getPosition()));
    }

    @Override
    public boolean markSupported() {
        return stream.canSeek();
    }

    @Override
    public synchronized void mark(int readlimit) {
        if (stream.canSeek())
            mark = stream.getPosition();
    }

    @Override
    public synchronized void reset() throws java.io.IOException {
        if (mark < 0)
            throw new java.io.IOException("Resetting to invalid mark");
        stream.setPosition(mark);
    }

    @Override
    public void close() {
        stream.close();
    }
}
