package com.aspose.page.internal.jpegtables;

/**
 * Sizes fixed by the JPEG standard (ITU T.81).
 */
public final class JpegConstants {
    /** Samples along one side of a block. */
    public static final int BLOCK_SIZE = 8;
    /** Samples in one block. */
    public static final int SAMPLES_PER_BLOCK = 64;
    /** Coefficients in one DCT block. */
    public static final int DCT_BLOCK_SIZE = 64;
    /** Huffman tables of one class (DC or AC) a stream can define. */
    public static final int NUM_HUFF_TABLES = 4;
    /** Components of a frame. */
    public static final int MAX_COMPONENTS = 10;

    private JpegConstants() {
    }
}
