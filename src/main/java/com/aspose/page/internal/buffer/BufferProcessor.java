package com.aspose.page.internal.buffer;

/**
 * Takes over filled buffers, for example to write them to a stream or to keep them.
 */
public interface BufferProcessor {
    /**
     * Processes the first length bytes of the buffer. The buffer is reused by the caller after
     * this returns.
     */
    void process(byte[] buffer, int length);
}
