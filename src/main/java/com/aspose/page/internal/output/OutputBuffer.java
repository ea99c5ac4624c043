package com.aspose.page.internal.output;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The output of a document writer: passes the bytes on to the target stream and counts them.
 */
public class OutputBuffer extends OutputStream {

    private final OutputStream stream;
    private long size;

    public OutputBuffer(OutputStream stream) {
        this.stream = stream;
    }

    /** The stream the bytes go to. */
    public OutputStream getStream() {
        return stream;
    }

    /** The number of bytes written so far. */
    public long size() {
        return size;
    }

    @Override
    public void write(int b) throws IOException {
        stream.write(b);
        size++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        stream.write(b, off, len);
        size += len;
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
