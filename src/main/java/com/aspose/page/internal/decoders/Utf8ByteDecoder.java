/*
 * Decodes UTF-8. expectedLength classifies each lead byte, and validPrefix checks the continuation
 * bytes, with validSecond narrowing the second byte. A complete sequence is built into a code
 * point; otherwise its longest valid prefix goes to the fallback as one unit. incompleteTail uses
 * the same helpers to find a valid but unfinished sequence at the end of the input.
 */
package com.aspose.page.internal.decoders;

import com.aspose.page.internal.encoding.DecoderFallback;

/**
 * Decodes UTF-8. Each maximal invalid subsequence goes to the fallback once.
 */
public class Utf8ByteDecoder extends DecoderCore {
    public Utf8ByteDecoder(DecoderFallback fallback) {
        super(fallback);
    }

    /**
     * The result is 0 for continuation bytes 0x80-0xBF, for 0xC0 and 0xC1 (which only start
     * overlong forms), and for 0xF5-0xFF, so each such byte is invalid by itself.
     */
    private static int expectedLength(int lead) {
        if (lead < 0x80)
            return 1;
        if (lead >= 0xC2 && lead <= 0xDF)
            return 2;
        if (lead >= 0xE0 && lead <= 0xEF)
            return 3;
        if (lead >= 0xF0 && lead <= 0xF4)
            return 4;
        return 0;
    }

    /** The valid range of the second byte after the lead, which rules out overlong forms, surrogates and values past U+10FFFF. */
    private static boolean validSecond(int lead, int b) {
        switch (lead) {
            case 0xE0:
                return b >= 0xA0 && b <= 0xBF;
            case 0xED:
                return b >= 0x80 && b <= 0x9F;
            case 0xF0:
                return b >= 0x90 && b <= 0xBF;
            case 0xF4:
                return b >= 0x80 && b <= 0x8F;
            default:
                return b >= 0x80 && b <= 0xBF;
        }
    }

    /**
     * Gives how many bytes from pos form a valid prefix of the sequence started there.
     */
    private static int validPrefix(byte[] bytes, int pos, int end, int length) {
        int lead = bytes[pos] & 0xFF;
        int n = 1;
        // Stops at the first bad byte or at end. The result is at least 1, so decode always
        // advances.
        while (n < length && pos + n < end) {
            int b = bytes[pos + n] & 0xFF;
            if (n == 1 ? !validSecond(lead, b) : (b & 0xC0) != 0x80)
                break;
            n++;
        }
        return n;
    }

    @Override
    protected int decode(byte[] bytes, int index, int count, char[] out, int outPos) {
        int end = index + count;
        int n = 0;
        int pos = index;
        while (pos < end) {
            int lead = bytes[pos] & 0xFF;
            int length = expectedLength(lead);
            if (length == 1) {
                if (out != null)
                    out[outPos + n] = (char) lead;
                n++;
                pos++;
                continue;
            }
            // For example, E2 82 41 has length 3 and valid 2, so E2 82 go to the fallback together
            // and 41 is then read as ASCII.
            int valid = length == 0 ? 1 : validPrefix(bytes, pos, end, length);
            if (length == 0 || valid < length) {
                n += fallback(bytes, pos, valid, pos - index, out, outPos + n);
                pos += valid;
                continue;
            }
            // The mask keeps the lead's payload bits: 0x1F for length 2, 0x0F for 3, 0x07 for 4.
            // For E2 82 AC: 0x2, then 0x82, then 0x20AC.
            int cp = lead & (0xFF >> (length + 1));
            for (int i = 1; i < length; i++)
                cp = cp << 6 | (bytes[pos + i] & 0x3F);
            n += put(cp, out, out == null ? 0 : outPos + n);
            pos += length;
        }
        return n;
    }

    @Override
    protected int incompleteTail(byte[] bytes, int index, int count) {
        int end = index + count;
        // Looks back at most three bytes. A lead found back bytes from the end is a tail only if
        // it needs more than back bytes and all back bytes are valid. For example, F0 9F 98 at the
        // end gives 3.
        for (int back = 1; back <= 3 && back <= count; back++) {
            int pos = end - back;
            int length = expectedLength(bytes[pos] & 0xFF);
            if (length > 1)
                return length > back && validPrefix(bytes, pos, end, length) == back ? back : 0;
            // An ASCII or invalid byte met before any lead means no sequence is open.
            if ((bytes[pos] & 0xC0) != 0x80)
                return 0;
        }
        return 0;
    }
}
