/*
 * Writes each code point as one to four UTF-8 bytes, chosen by its range. When out is null it only
 * returns the count, which is how EncoderCore sizes the output before writing.
 */
package com.aspose.page.internal.encoders;

import com.aspose.page.internal.encoding.EncoderFallback;

/**
 * Encodes characters as UTF-8.
 */
public class Utf8ByteEncoder extends EncoderCore {
    public Utf8ByteEncoder(EncoderFallback fallback) {
        super(fallback);
    }

    @Override
    protected int encodeCodePoint(int cp, byte[] out, int pos) {
        if (cp < 0x80) {
            if (out != null)
                out[pos] = (byte) cp;
            return 1;
        }
        if (cp < 0x800) {
            if (out != null) {
                // Example: 'é' (0xE9) becomes C3 A9.
                out[pos] = (byte) (0xC0 | cp >> 6);
                out[pos + 1] = (byte) (0x80 | cp & 0x3F);
            }
            return 2;
        }
        if (cp < 0x10000) {
            if (out != null) {
                out[pos] = (byte) (0xE0 | cp >> 12);
                out[pos + 1] = (byte) (0x80 | cp >> 6 & 0x3F);
                out[pos + 2] = (byte) (0x80 | cp & 0x3F);
            }
            return 3;
        }
        // Example: U+1F600 becomes F0 9F 98 80.
        if (out != null) {
            out[pos] = (byte) (0xF0 | cp >> 18);
            out[pos + 1] = (byte) (0x80 | cp >> 12 & 0x3F);
            out[pos + 2] = (byte) (0x80 | cp >> 6 & 0x3F);
            out[pos + 3] = (byte) (0x80 | cp & 0x3F);
        }
        return 4;
    }
}
