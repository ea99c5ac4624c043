package com.aspose.page.internal.encoders;

import com.aspose.page.internal.encoding.EncoderFallback;

/**
 * Encodes characters as UTF-32, four bytes per code point, in either byte order.
 */
public class Utf32EncoderCore extends EncoderCore {
    private final boolean bigEndian;

    public Utf32EncoderCore(boolean bigEndian, EncoderFallback fallback) {
        super(fallback);
        this.bigEndian = bigEndian;
    }

    @Override
    protected int encodeCodePoint(int cp, byte[] out, int pos) {
        if (out != null) {
            for (int i = 0; i < 4; i++)
                out[pos + (bigEndian ? 3 - i : i)] = (byte) (cp >> (8 * i));
        }
        return 4;
    }
}
