/*
 * Deflate-compresses the collected bytes into zlib-format output when the base stream asks for the
 * encoded form.
 */
package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses the bytes written with Deflate in the zlib format (FlateDecode).
 */
public class FlateStream extends EncodingStream {
    public FlateStream(BaseStream stream) {
        super(stream);
    }

    @Override
    byte[] encode(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buf = new byte[8192];
        // The loop keeps draining the deflater in 8 KB pieces, since one deflate call may not hold
        // all the output.
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
