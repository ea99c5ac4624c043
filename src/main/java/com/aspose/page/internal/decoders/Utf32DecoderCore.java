/*
 * Decodes UTF-32 in four-byte groups and writes each value as UTF-16 through put, sending bad
 * values and a short trailing group to the inherited fallback. incompleteTail reports the leftover
 * bytes, so a wrapping decoder can hold them back for its next call.
 */
package com.aspose.page.internal.decoders;

import com.aspose.page.internal.encoding.DecoderFallback;

/**
 * Decodes UTF-32 in either byte order. Values past U+10FFFF, surrogate values and trailing
 * bytes short of four go to the fallback.
 */
public class Utf32DecoderCore extends DecoderCore {
    private final boolean bigEndian;

    public Utf32DecoderCore(boolean bigEndian, DecoderFallback fallback) {
        super(fallback);
        this.bigEndian = bigEndian;
    }

    @Override
    protected int decode(byte[] bytes, int index, int count, char[] out, int outPos) {
        int end = index + count;
        int n = 0;
        int pos = index;
        // The loop only takes whole groups. For example, count 10 gives two groups, and the 2
        // leftover bytes are handled at the end.
        for (; pos + 4 <= end; pos += 4) {
            int cp = 0;
            for (int i = 0; i < 4; i++)
                cp |= (bytes[pos + (bigEndian ? 3 - i : i)] & 0xFF) << (8 * i);
            // cp goes negative when the byte shifted into the top position is 0x80 or above, so
            // that case is caught here too.
            if (cp < 0 || cp > 0x10FFFF || (cp >= 0xD800 && cp <= 0xDFFF))
                n += fallback(bytes, pos, 4, pos - index, out, outPos + n);
            else
                n += put(cp, out, out == null ? 0 : outPos + n);
        }
        if (pos < end)
            n += fallback(bytes, pos, end - pos, pos - index, out, outPos + n);
        return n;
    }

    @Override
    protected int incompleteTail(byte[] bytes, int index, int count) {
        return count % 4;
    }
}
