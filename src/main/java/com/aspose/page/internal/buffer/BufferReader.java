package com.aspose.page.internal.buffer;

import com.aspose.page.internal.raster.ReadResult;

/**
 * Hands out the data of a stream as a sequence of blocks.
 */
public interface BufferReader {
    /**
     * Moves to the next block and returns this reader, so that read() gives that block.
     */
    BufferReader nextBlock();

    /**
     * Reads the current block: data and length on success, a non-zero status and an error
     * message on failure.
     */
    ReadResult read();
}
