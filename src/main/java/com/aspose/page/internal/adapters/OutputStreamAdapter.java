/*
 * Adapts a BaseStream to java.io.OutputStream, passing each write, flush and close straight to it;
 * write(int) keeps only the low eight bits of its argument.
 */
package com.aspose.page.internal.adapters;

import com.aspose.page.internal.io.BaseStream;

import java.io.OutputStream;

/**
 * Presents a stream as a Java output stream.
 */
public class OutputStreamAdapter extends OutputStream {
    private final BaseStream stream;

    public OutputStreamAdapter(BaseStream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int b) {
        stream.writeByte((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        stream.write(b, off, len);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    public void close() {
        stream.close();
    }
}
