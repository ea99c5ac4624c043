package com.aspose.page.internal.compression;

import com.aspose.page.internal.io.BaseStream;

/**
 * Compresses (mode 0) or decompresses (mode 1) Deflate data in the zlib format, with its header
 * and checksum, through another stream; the inner stream is closed with this one.
 */
public class ZlibStream extends CompressionStream {
    public ZlibStream(BaseStream stream, int mode) {
        super(stream, mode, java.util.zip.Deflater.DEFAULT_COMPRESSION, false, false);
    }
}
