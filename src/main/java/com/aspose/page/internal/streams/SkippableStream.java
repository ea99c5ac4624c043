package com.aspose.page.internal.streams;

import java.io.ByteArrayInputStream;

/**
 * An input stream over bytes in memory that can skip ahead and return to its mark.
 */
public class SkippableStream extends ByteArrayInputStream implements MarkableStream {
    public SkippableStream(byte[] data) {
        super(data);
    }

    /**
     * Skips up to count bytes.
     */
    public void skipBytes(int count) {
        skip(count);
    }

    /**
     * Moves back to the marked position (the start when no mark was set).
     */
    public void resetToMark() {
        reset();
    }
}
