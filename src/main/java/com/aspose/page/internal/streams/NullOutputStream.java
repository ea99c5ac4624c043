package com.aspose.page.internal.streams;

import java.io.OutputStream;

/**
 * An output stream that discards everything written to it.
 */
public class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] b, int off, int len) {
    }
}
