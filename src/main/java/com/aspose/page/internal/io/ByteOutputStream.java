/*
 * Adapts either a java.io OutputStream or a BaseStream to the OutputStream API, sending each byte
 * and flush call to whichever one the constructor set.
 */
package com.aspose.page.internal.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that writes each byte to a stream.
 */
public class ByteOutputStream extends OutputStream {
    private final OutputStream out;
    private final BaseStream stream;

    public ByteOutputStream(OutputStream out) {
        this.out = out;
        this.stream = null;
    }

    public ByteOutputStream(BaseStream stream) {
        this.out = null;
        this.stream = stream;
    }

    @Override
    public void write(int b) throws IOException {
        // Exactly one of the two targets is non-null, chosen by the constructor; only the low 8
        // bits of b are written.
        if (out != null)
            out.write(b);
        else
            stream.writeByte((byte) b);
    }

    @Override
    public void flush() throws IOException {
        if (out != null)
            out.flush();
        else
            stream.flush();
    }
}
