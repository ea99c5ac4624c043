/*
 * Holds state between encodeCodePoint calls: whether a Base64 run is open and the bits not yet
 * written. EncoderCore calls resetState before each run and finish after it, so every output ends
 * with any open run closed.
 */
package com.aspose.page.internal.encoders;

import com.aspose.page.internal.encoding.EncoderFallback;

/**
 * Encodes characters as UTF-7 (RFC 2152): directly encoded characters as they are, '+' as "+-",
 * other characters as modified Base64 runs between '+' and '-'.
 */
public class Utf7ByteEncoder extends EncoderCore {
    /**
     * Besides supplying the digits, indexOf on this alphabet decides whether the next direct
     * character needs a closing '-'.
     */
    static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String DIRECT = "'(),-./:?";
    private static final String OPTIONAL = "!\"#$%&*;<=>@[]^_`{|}";

    private final boolean allowOptionalChars;
    private boolean inBase64;
    private int bits;
    private int bitCount;

    public Utf7ByteEncoder(boolean allowOptionalChars, EncoderFallback fallback) {
        super(fallback);
        this.allowOptionalChars = allowOptionalChars;
    }

    private boolean isDirect(int c) {
        // Only code points below 0x80 qualify, so non-ASCII letters and digits go to Base64.
        return c < 0x80 && (Character.isLetterOrDigit(c) || c == ' ' || c == '\t' || c == '\r' || c == '\n'
                || DIRECT.indexOf(c) >= 0 || (allowOptionalChars && OPTIONAL.indexOf(c) >= 0));
    }

    @Override
    protected void resetState() {
        inBase64 = false;
        bits = 0;
        bitCount = 0;
    }

    private int put(byte[] out, int pos, int b) {
        if (out != null)
            out[pos] = (byte) b;
        return 1;
    }

    private int endRun(byte[] out, int pos, boolean dashIfNeeded, int next) {
        int n = 0;
        if (bitCount > 0) {
            // Leftover bits are padded with zeros to a full digit: 'é' (0x00E9) gives 'A' and 'O'
            // with 4 bits left, and 1001 shifted left by 2 gives 36, which is 'k', so the run is
            // "+AOk".
            n += put(out, pos + n, BASE64.charAt((bits << (6 - bitCount)) & 0x3F));
            bitCount = 0;
            bits = 0;
        }
        // The closing '-' is needed when the next character could be read as Base64 or is '-'.
        if (dashIfNeeded && (next < 0 || BASE64.indexOf(next) >= 0 || next == '-'))
            n += put(out, pos + n, '-');
        inBase64 = false;
        return n;
    }

    private int encodeUnit(char unit, byte[] out, int pos) {
        int n = 0;
        // After the mask at the end of this method, bits holds fewer than 6 bits, so this shift
        // stays within an int.
        bits = bits << 16 | unit;
        bitCount += 16;
        while (bitCount >= 6) {
            bitCount -= 6;
            n += put(out, pos + n, BASE64.charAt((bits >> bitCount) & 0x3F));
        }
        bits &= (1 << bitCount) - 1;
        return n;
    }

    @Override
    protected int encodeCodePoint(int cp, byte[] out, int pos) {
        int n = 0;
        if (isDirect(cp)) {
            if (inBase64)
                n += endRun(out, pos, true, cp);
            n += put(out, pos + n, cp);
            return n;
        }
        // Inside an open run, '+' is not written directly; it goes into the Base64 run like any
        // other character that is not direct.
        if (cp == '+' && !inBase64) {
            n += put(out, pos, '+');
            n += put(out, pos + n, '-');
            return n;
        }
        if (!inBase64) {
            n += put(out, pos, '+');
            inBase64 = true;
        }
        // A supplementary code point becomes two surrogate units, and each one feeds 16 bits into
        // the same run.
        char[] units = Character.toChars(cp);
        for (char u : units)
            n += encodeUnit(u, out, pos + n);
        return n;
    }

    @Override
    protected int finish(byte[] out, int pos) {
        // next is -1 here, so a run still open at the end of input always gets its closing '-'.
        return inBase64 ? endRun(out, pos, true, -1) : 0;
    }
}
