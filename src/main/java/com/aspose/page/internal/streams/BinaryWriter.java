/*
 * Writes multi-byte integers in little-endian order. OutputStream.write(int) keeps only the low 8
 * bits, so each shift by 8 emits the next higher byte; for example, writeInt(0x12345678) writes 78
 * 56 34 12.
 */
package com.aspose.page.internal.streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bytes and little-endian integers to an output stream.
 */
public class BinaryWriter {
    private final OutputStream out;

    public BinaryWriter(OutputStream out) {
        this.out = out;
    }

    public void writeByte(byte value) throws IOException {
        out.write(value);
    }

    public void writeShort(short value) throws IOException {
        // For example, 0x1234 writes 34 and then 12.
        out.write(value);
        out.write(value >> 8);
    }

    public void writeInt(int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    public void write(byte[] buffer, int offset, int count) throws IOException {
        out.write(buffer, offset, count);
    }

    public void write(byte[] buffer) throws IOException {
        out.write(buffer);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
