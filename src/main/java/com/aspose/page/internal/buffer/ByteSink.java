package com.aspose.page.internal.buffer;

/**
 * Receives encoded bytes.
 */
public interface ByteSink {
    /**
     * Writes the first length bytes of the buffer.
     */
    void write(byte[] buffer, int length);

    /**
     * Writes the low 8 bits of value as one byte.
     */
    void write(int value);
}
