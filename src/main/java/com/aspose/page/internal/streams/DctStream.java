package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;

/**
 * Passes JPEG (DCTDecode) data through to the target unchanged: the data written is already
 * DCT-encoded.
 */
public class DctStream extends EncodingStream {
    public DctStream(BaseStream stream) {
        super(stream);
    }

    @Override
    byte[] encode(byte[] data) {
        return data;
    }
}
