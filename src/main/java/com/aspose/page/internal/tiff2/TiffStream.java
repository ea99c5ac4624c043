/*
 * Reads a TIFF file through DataStream, in the byte order given at construction, over a
 * BufferedInput wrapper that keeps its own position and an 8192-byte read-ahead block. The reads
 * and getLength go through that wrapper, and setBufferingEnabled switches it between serving reads
 * from its block and reading straight from the underlying stream. The wrapper sets the underlying
 * stream's position before each read, so that stream's position may change between calls without
 * effect.
 */
package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.streams.DataStream;

/**
 * Reads a TIFF file in its byte order. Reads go through a read-ahead buffer, which can be turned
 * off while many small values lie scattered over the file, as in a directory.
 */
public class TiffStream extends DataStream {
    /**
     * The same object that is handed to DataStream, kept here to switch buffering.
     */
    private final BufferedInput input;

    TiffStream(BaseStream stream, boolean littleEndian) {
        // Goes through the private constructor so that one BufferedInput is both the stream passed
        // to super and the field, which a local variable created before super() could not be.
        this(new BufferedInput(stream), littleEndian);
    }

    private TiffStream(BufferedInput input, boolean littleEndian) {
        super(input, littleEndian);
        this.input = input;
    }

    public int readUInt16() {
        return readUInt16Array(1)[0];
    }

    public int read(byte[] buffer, int offset, int count) {
        return getStream().read(buffer, offset, count);
    }

    public long getLength() {
        return getStream().getLength();
    }

    public void setBufferingEnabled(boolean value) {
        // Turning buffering off keeps the block, which is reused when later reads fall inside it;
        // its bytes stay valid because the stream is read-only.
        input.enabled = value;
    }

    /** A read-only view of a stream that reads ahead in blocks while enabled. */
    private static class BufferedInput extends BaseStream {
        private final BaseStream inner;
        private final byte[] buffer = new byte[8192];
        private long bufferStart;
        private int bufferLength;
        private long position;
        boolean enabled = true;

        BufferedInput(BaseStream inner) {
            this.inner = inner;
            // Starts at the underlying stream's current position, not at zero.
            this.position = inner.getPosition();
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            return inner.getLength();
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            position = value;
        }

        @Override
        public void flush() {
        }

        @Override
        public int read(byte[] target, int offset, int count) {
            // Reads at least as large as the block, and all reads while buffering is off, go
            // straight to the underlying stream; a negative result counts as zero bytes.
            if (!enabled || count >= buffer.length) {
                inner.setPosition(position);
                int n = Math.max(0, inner.read(target, offset, count));
                position += n;
                return n;
            }
            int done = 0;
            while (done < count) {
                // Refills the block at the current position when that position lies outside the
                // bytes held. An empty refill means end of stream, and the bytes copied so far are
                // returned.
                if (position < bufferStart || position >= bufferStart + bufferLength) {
                    inner.setPosition(position);
                    bufferStart = position;
                    bufferLength = Math.max(0, inner.read(buffer, 0, buffer.length));
                    if (bufferLength == 0) {
                        break;
                    }
                }
                // For a block starting at 8000 that holds 8192 bytes, a 200-byte read at position
                // 8100 copies from index 100 in one pass.
                int from = (int) (position - bufferStart);
                int n = Math.min(count - done, bufferLength - from);
                System.arraycopy(buffer, from, target, offset + done, n);
                done += n;
                position += n;
            }
            return done;
        }

        @Override
        public long seek(long offset, int origin) {
            // Origin 0 means the start, 1 the current position, and any other value the end. No
            // bounds are checked, and a position past the end reads nothing.
            position = origin == 0 ? offset : origin == 1 ? position + offset : getLength() + offset;
            return position;
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException("The TIFF stream is read-only.");
        }

        @Override
        public void write(byte[] data, int offset, int count) {
            throw new NotSupportedException("The TIFF stream is read-only.");
        }
    }
}
