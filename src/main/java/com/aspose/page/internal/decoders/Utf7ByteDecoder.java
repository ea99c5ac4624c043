/*
 * Decodes UTF-7 in one pass. ASCII bytes other than '+' are copied through, "+-" gives a literal
 * plus, and any other '+' opens a Base64 run whose 6-bit values are packed into 16-bit UTF-16
 * units. No state is kept between calls, and the base incompleteTail of 0 means no bytes are held
 * back.
 */
package com.aspose.page.internal.decoders;

import com.aspose.page.internal.encoding.DecoderFallback;

/**
 * Decodes UTF-7 (RFC 2152). Bytes above 0x7F go to the fallback.
 */
public class Utf7ByteDecoder extends DecoderCore {
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public Utf7ByteDecoder(DecoderFallback fallback) {
        super(fallback);
    }

    @Override
    protected int decode(byte[] bytes, int index, int count, char[] out, int outPos) {
        int end = index + count;
        int n = 0;
        int pos = index;
        while (pos < end) {
            int b = bytes[pos] & 0xFF;
            // Each non-ASCII byte goes to the fallback on its own, with its offset from index.
            if (b >= 0x80) {
                n += fallback(bytes, pos, 1, pos - index, out, outPos + n);
                pos++;
                continue;
            }
            if (b != '+') {
                if (out != null)
                    out[outPos + n] = (char) b;
                n++;
                pos++;
                continue;
            }
            // The '+' itself is consumed here. Only a directly following '-' makes it a literal
            // plus.
            pos++;
            if (pos < end && bytes[pos] == '-') {
                if (out != null)
                    out[outPos + n] = '+';
                n++;
                pos++;
                continue;
            }
            // A Base64 run: every 16 bits make one UTF-16 unit; leftover bits are dropped.
            int bits = 0;
            int bitCount = 0;
            // Any byte that is not a Base64 character ends the run, and the outer loop then reads
            // that byte again.
            while (pos < end) {
                int v = BASE64.indexOf(bytes[pos] & 0xFF);
                if ((bytes[pos] & 0xFF) >= 0x80 || v < 0)
                    break;
                bits = bits << 6 | v;
                bitCount += 6;
                // For example, "+AGE-": A=0, G=6, E=4 give bits 0x184 with bitCount 18. That drops
                // bitCount to 2, emits 0x184>>2 = 97 ('a'), and the mask keeps the low 2 bits.
                if (bitCount >= 16) {
                    bitCount -= 16;
                    if (out != null)
                        out[outPos + n] = (char) (bits >> bitCount);
                    n++;
                    bits &= (1 << bitCount) - 1;
                }
                pos++;
            }
            // A '-' that ends the run is absorbed. Any other terminator stays for the outer loop.
            if (pos < end && bytes[pos] == '-')
                pos++;
        }
        return n;
    }
}
