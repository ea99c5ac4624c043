package com.aspose.page.internal.streams;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream that ends at a sentinel, such as the terminator of a block of data within a larger
 * stream.
 */
public interface SentinelStream {
    /**
     * Whether the sentinel has been reached.
     */
    boolean isEndReached();

    /**
     * Reads and drops the data up to the sentinel.
     */
    default void skipRemaining() throws IOException {
        while (!isEndReached() && ((InputStream) this).read() != -1) {
            // drop the byte
        }
    }
}
