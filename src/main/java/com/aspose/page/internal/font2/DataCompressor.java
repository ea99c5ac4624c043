package com.aspose.page.internal.font2;

import java.util.zip.Deflater;

/**
 * Compresses font table data with zlib (RFC 1950), as WOFF stores its tables.
 */
final class DataCompressor {
    private DataCompressor() {
    }

    /** The zlib stream of the first length bytes of data. */
    static byte[] compress(byte[] data, int length) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        try {
            deflater.setInput(data, 0, length);
            deflater.finish();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(64, length / 2));
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }
}
