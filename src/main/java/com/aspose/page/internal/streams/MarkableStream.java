package com.aspose.page.internal.streams;

import java.io.IOException;

/**
 * A stream that can return to the position it last marked.
 */
public interface MarkableStream {
    /**
     * Moves back to the marked position.
     */
    void reset() throws IOException;
}
