package com.aspose.page.internal.decoders;

/**
 * A decoder of JPEG-compressed image data that can take the JPEG tables shared by all the strips
 * or tiles of a TIFF image (the JPEGTables tag).
 */
public interface JpegDecoder {
    /**
     * Sets the abbreviated JPEG stream holding the shared quantization and Huffman tables.
     */
    void setJpegTables(byte[] tables);
}
