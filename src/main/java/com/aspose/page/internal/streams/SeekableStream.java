package com.aspose.page.internal.streams;

/**
 * A stream that knows its position and length and can move to any position.
 */
public interface SeekableStream {
    long getPosition();

    long getLength();

    /**
     * Moves to the offset from the origin: 0 the start, 1 the current position, 2 the end.
     * @return The new position.
     */
    long seek(long offset, int origin);

    /**
     * Reads up to count bytes into the buffer.
     * @return The number of bytes read, 0 or -1 at the end depending on the stream.
     */
    int read(byte[] buffer, int offset, int count);
}
