package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectDisposedException;

import java.io.ByteArrayOutputStream;

/**
 * A write-only stream that collects the bytes written to it and, when closed, writes their
 * encoded form to the target stream and closes the target.
 */
abstract class EncodingStream extends BaseStream {
    private BaseStream target;
    private ByteArrayOutputStream data = new ByteArrayOutputStream();

    EncodingStream(BaseStream target) {
        if (target == null)
            throw new ArgumentNullException("stream");
        this.target = target;
    }

    /**
     * Encodes all the bytes written.
     */
    abstract byte[] encode(byte[] data);

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return target != null;
    }

    /**
     * The length of the encoded form of the bytes written so far.
     */
    @Override
    public long getLength() {
        if (target == null)
            throw new ObjectDisposedException((String) null, "Cannot access a closed Stream.");
        return encode(data.toByteArray()).length;
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException("Stream does not support seeking.");
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("Stream does not support seeking.");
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
    public int read(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("Stream does not support reading.");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (target == null)
            throw new ObjectDisposedException((String) null, "Cannot access a closed Stream.");
        data.write(buffer, offset, count);
    }

    /**
     * Nothing is written before the stream is closed, since the encoding needs all the data.
     */
    @Override
    public void flush() {
    }

    @Override
    protected void release(boolean disposing) {
        if (target != null) {
            byte[] encoded = encode(data.toByteArray());
            target.write(encoded, 0, encoded.length);
            target.flush();
            target.close();
            target = null;
            data = null;
        }
        super.release(disposing);
    }
}
