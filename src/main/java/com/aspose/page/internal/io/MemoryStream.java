package com.aspose.page.internal.io;

/**
 * The memory stream under its other name; {@link ByteStream} does the work.
 */
public class MemoryStream extends ByteStream {
    public MemoryStream() {
    }

    public MemoryStream(int capacity) {
        super(capacity);
    }

    public MemoryStream(byte[] buffer) {
        super(buffer);
    }
}
