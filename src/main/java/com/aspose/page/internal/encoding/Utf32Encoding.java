/*
 * Describes UTF-32 in little- or big-endian byte order. The constructor picks the code page,
 * fallbacks, names and BOM setting, and the counting and conversion methods build a new
 * Utf32EncoderCore or Utf32DecoderCore for each call with the byte order and current fallback.
 * getEncoder and getDecoder wrap such cores in adapters for callers that convert in pieces.
 * Equality covers code page, byte order, BOM setting and the base class state.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class Utf32Encoding extends CodePageEncoding {

    static final int UTF32_CODE_PAGE = 12000;

    static final int UTF32_BE_CODE_PAGE = 12001;

    private boolean bigEndian;

    private boolean emitBom;

    public Utf32Encoding() {
        this(false, true, false);
    }

    public Utf32Encoding(boolean bigEndian, boolean emitBom) {
        this(bigEndian, emitBom, false);
    }

    public Utf32Encoding(boolean bigEndian, boolean emitBom, boolean exceptionFallbacks) {
        super(bigEndian ? UTF32_BE_CODE_PAGE : UTF32_CODE_PAGE);

        this.bigEndian = bigEndian;
        this.emitBom = emitBom;

        // exceptionFallbacks pairs the throwing encoder fallback with the decoder replacement
        // fallback; otherwise both sides replace bad input with U+FFFD.
        if (exceptionFallbacks) {
            setFallbacks(EncoderFallback.getExceptionFallback(), DecoderFallback.getReplacementFallback());
        } else {
            setFallbacks(new ReplacementEncoderFallback("\uFFFD"), new StringDecoderFallback("\uFFFD"));
        }

        if (bigEndian) {
            this.headerName = "utf-32BE";
            this.bodyName = "utf-32BE";
            this.webName = "utf-32BE";
            this.encodingName = "UTF-32 (Big-Endian)";
        } else {
            this.headerName = "utf-32";
            this.bodyName = "utf-32";
            this.webName = "utf-32";
            this.encodingName = "Unicode (UTF-32)";
        }

        // Set to 12000 for both byte orders, while the code page passed to the base class is 12001
        // for big-endian.
        this.windowsCodePage = UTF32_CODE_PAGE;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");

        // index may equal chars.length, which together with count 0 describes an empty range at
        // the end.
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));

        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));

        // Counting uses the same core type as getBytes, so the two agree on how fallbacks expand
        // characters that cannot be encoded.
        com.aspose.page.internal.encoders.Utf32EncoderCore core = new com.aspose.page.internal.encoders.Utf32EncoderCore(
                this.bigEndian, getEncoderFallback());
        return core.getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        // The required size is computed and checked against the space after byteIndex first, so an
        // output that is too small throws before any byte is written; for example, 10 bytes with
        // byteIndex 4 leave 6.
        int space = bytes.length - byteIndex;
        int byteCount = getByteCount(chars, index, count);

        if (space < byteCount)
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));

        com.aspose.page.internal.encoders.Utf32EncoderCore core = new com.aspose.page.internal.encoders.Utf32EncoderCore(
                this.bigEndian, getEncoderFallback());
        core.getBytes(chars, index, count, bytes, byteIndex);

        return byteCount;
    }

    @Override
    public Encoder getEncoder() {
        return new Utf32Encoder(this.bigEndian, getEncoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // Allows one extra four-byte slot beyond the characters themselves; for 3 characters this
        // gives 16.
        return (charCount + 1) * 4;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // For 8 bytes this returns 6.
        return byteCount / 2 + 2;
    }

    @Override
    public byte[] getPreamble() {
        // The BOM is U+FEFF in the chosen order: 00 00 FE FF big-endian and FF FE 00 00
        // little-endian, with the untouched slots left zero. Without emitBom an empty array is
        // returned.
        if (this.emitBom) {
            byte[] preamble = new byte[4];
            if (this.bigEndian) {
                preamble[2] = (byte) 0xFE;
                preamble[3] = (byte) 0xFF;
            } else {
                preamble[0] = (byte) 0xFF;
                preamble[1] = (byte) 0xFE;
            }
            return preamble;
        }
        return new byte[0];
    }

    @Override
    public boolean equals(Object value) {
        Utf32Encoding that = (value instanceof Utf32Encoding) ? (Utf32Encoding) value : null;
        return (that != null && this.codePage == that.codePage && this.bigEndian == that.bigEndian
                && this.emitBom == that.emitBom && super.equals(value));
    }

    @Override
    public int hashCode() {
        // Each flag XORs in its own constant; with both set the net change is 31 ^ 63 = 32.
        int hashCode = super.hashCode();
        if (this.bigEndian)
            hashCode ^= 31;
        if (this.emitBom)
            hashCode ^= 63;
        return hashCode;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // Decoding passes its arguments straight to a new core, with no checks of its own here.
        com.aspose.page.internal.decoders.Utf32DecoderCore core = new com.aspose.page.internal.decoders.Utf32DecoderCore(
                this.bigEndian, getDecoderFallback());
        return core.getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        com.aspose.page.internal.decoders.Utf32DecoderCore core = new com.aspose.page.internal.decoders.Utf32DecoderCore(
                this.bigEndian, getDecoderFallback());
        return core.getChars(bytes, index, count, chars, charIndex);
    }

    @Override
    public Decoder getDecoder() {
        return new Utf32Decoder(this.bigEndian, getDecoderFallback());
    }

    /**
     * Ties a DecoderAdapter to a Utf32DecoderCore built with the encoding's byte order and the
     * decoder fallback in force when getDecoder runs.
     */
    private static final class Utf32Decoder extends com.aspose.page.internal.decoders.DecoderAdapter {
        public Utf32Decoder(boolean bigEndian, DecoderFallback decoderFallback) {
            super(new com.aspose.page.internal.decoders.Utf32DecoderCore(bigEndian, decoderFallback));
        }
    }

    /**
     * Ties an EncoderAdapter to a Utf32EncoderCore built with the byte order and the encoder
     * fallback in force when getEncoder runs.
     */
    private static class Utf32Encoder extends com.aspose.page.internal.encoders.EncoderAdapter {
        private Utf32Encoder(boolean bigEndian, EncoderFallback encoderFallback) {
            super(new com.aspose.page.internal.encoders.Utf32EncoderCore(bigEndian, encoderFallback));
        }
    }
}
