/*
 * Inflates a whole Brotli stream held in memory, copying 8 KB reads into a growing ByteStream and
 * returning its bytes; a read failure becomes a FontException carrying the decoder's message.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.brotli.dec.BrotliInputStream;

/**
 * Unpacks the Brotli-compressed font data of a WOFF2 file.
 */
final class WoffDecompressor {
    private WoffDecompressor() {
    }

    static byte[] decompress(byte[] data) {
        ByteStream out = new ByteStream();
        try (InputStream in = new BrotliInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[8192];
            // Stops when a read returns zero or end of stream (-1).
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new FontException("Incorrect woff stream: " + e.getMessage());
        }
        return out.toBytes();
    }
}
