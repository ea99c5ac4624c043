package com.aspose.page.internal.encoding;

import com.aspose.page.internal.decoders.Utf8ByteDecoder;
import com.aspose.page.internal.decoders.WrappingDecoder;
import com.aspose.page.internal.encoders.Utf8ByteEncoder;
import com.aspose.page.internal.encoders.WrappingEncoder;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;

/**
 * UTF-8 encoding with an optional byte order mark. Each whole-buffer call builds a new byte
 * encoder or decoder, so no state is kept between calls.
 */
@Internal
public class Utf8Encoding extends CodePageEncoding {
    static final int UTF8_CODE_PAGE = 65001;

    private boolean emitPreamble;

    public Utf8Encoding() {
        this(false, false);
    }

    public Utf8Encoding(boolean emitPreamble) {
        this(emitPreamble, false);
    }

    /**
     * exceptionFallback picks the exception fallback in both directions; otherwise both directions use the
     * replacement fallback.
     */
    public Utf8Encoding(boolean emitPreamble, boolean exceptionFallback) {
        super(UTF8_CODE_PAGE);

        this.emitPreamble = emitPreamble;

        if (exceptionFallback) {
            setFallbacks(EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
        } else {
            setFallbacks(EncoderFallback.getReplacementFallback(), DecoderFallback.getReplacementFallback());
        }

        webName = "utf-8";
        headerName = "utf-8";
        encodingName = "Unicode (UTF-8)";

        bodyName = "utf-8";
        isBrowserDisplay = true;
        isSingleByte = false;
        isMailNewsDisplay = true;
        isMailNewsSave = true;
        windowsCodePage = 1200;
    }

    /**
     * Returns the number of bytes produced by encoding the characters in the specified character array.
     */
    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // Uses the same fallback as getBytes, so the count matches what getBytes writes for the
        // same input.
        return new Utf8ByteEncoder(getEncoderFallback()).getByteCount(chars, index, count);
    }

    /**
     * Encodes a set of characters from the specified character array into the specified byte array.
     *
     * @param chars      A character array containing the set of characters to encode.
     * @param charIndex The index of the first character to encode.
     * @param charCount The number of characters to encode.
     * @param bytes     The byte array to contain the resulting sequence of bytes.
     * @param byteIndex The index at which to start writing the resulting sequence of bytes.
     * @return The actual number of bytes written into <paramref name="bytes"/>.
     * @see #getByteCount(char[],int,int)
     */
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount,
                        byte[] bytes, int byteIndex) {
        return new Utf8ByteEncoder(getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    /**
     * Returns the number of characters produced by decoding the specified sequence of bytes.
     *
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @param index   The index of the first byte to decode.
     * @param count   The number of bytes to decode.
     * @return The number of characters produced by decoding the specified sequence of bytes.
     * @see #getChars(byte[], int, int, char[], int)
     */
    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // Uses the same fallback as getChars, so the count matches what getChars writes for the
        // same input.
        return new Utf8ByteDecoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }

    /**
     * Decodes a sequence of bytes from the specified source array and all the decoded characters to the specified character array.
     *
     * @param bytes       The byte array containing the sequence of bytes to decode.
     * @param index          The index of the first byte to decode.
     * @param count          The number of bytes to decode.
     * @param chars      The character array to contain the resulting set of characters.
     * @param charIndex    The index at which to start writing the resulting set of characters.
     * @return The actual number of characters written into <paramref name="chars"/>.
     * @see #getCharCount(byte[], int, int)
     */
    @Override
    public int getChars(byte[] bytes, int index, int count,
                        char[] chars, int charIndex) {
        return new Utf8ByteDecoder(getDecoderFallback())
                .getChars(bytes, index, count, chars, charIndex);
    }

    /**
     * Returns an encoder that converts characters to UTF-8 bytes.
     *
     * @return an <see cref="Encoder"/> for this encoding.
     * @see #getDecoder()
     */
    @Override
    public Encoder getEncoder() {
        // Takes the fallback current at this call. A later change on this encoding does not reach
        // an encoder that was already returned.
        return new Utf8Encoder(getEncoderFallback());
    }

    /**
     * Returns a decoder that converts UTF-8 bytes to characters.
     *
     * @return a <see cref="Decoder"/> for this encoding.
     * @see #getEncoder()
     */
    @Override
    public Decoder getDecoder() {
        return new Utf8Decoder(getDecoderFallback());
    }

    /**
     * Calculates the maximum number of bytes produced by encoding the specified number of characters.
     *
     * @param charCount The number of characters to encode.
     * @return The maximum number of bytes produced by encoding the specified number of characters.
     */
    @Override
    public int getMaxByteCount(int charCount) {
        // Example: 2 characters give (2 + 1) * 3 = 9 bytes, and 0 characters give 3.
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }

        // 3 bytes per char, counting one extra char
        return (charCount + 1) * 3;
    }

    /**
     * Calculates the maximum number of characters produced by decoding the specified number of bytes.
     *
     * @param byteCount The number of bytes to decode.
     * @return The maximum number of characters produced by decoding the specified number of bytes.
     */
    @Override
    public int getMaxCharCount(int byteCount) {
        // Example: 5 bytes give 6 characters, and 0 bytes give 1.
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }

        return byteCount + 1;
    }

    /**
     * Returns the UTF-8 byte order mark if this encoding emits it.
     *
     * @return A byte array containing the byte order mark, or an empty array
     * if the encoding object doesn't emit this byte order mark.
     */
    @Override
    public byte[] getPreamble() {
        // EF BB BF is the UTF-8 byte order mark. A new array is built on every call, so a caller
        // may change the returned array without affecting later calls.
        if (emitPreamble) {
            return new byte[]{(byte)0xEF, (byte)0xBB, (byte)0xBF};
        } else {
            return new byte[0];
        }
    }

    @Override
    public boolean equals(Object value) {
        final Utf8Encoding that = value instanceof Utf8Encoding ? (Utf8Encoding) value : null;
        // Compares the code page, the preamble flag and both fallbacks. hashCode leaves out the
        // preamble flag, which is allowed because equal objects still share a hash.
        return that != null &&
                codePage == that.codePage &&
                emitPreamble == that.emitPreamble &&
                getDecoderFallback().equals(that.getDecoderFallback()) &&
                getEncoderFallback().equals(that.getEncoderFallback());
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    // Decoder wrapping the UTF-8 decoding core
    @Internal
    private static class Utf8Decoder extends WrappingDecoder {
        protected Utf8Decoder(DecoderFallback decoderFallback) {
            super(new Utf8ByteDecoder(decoderFallback));
        }
    }

    // Encoder wrapping the UTF-8 encoding core
    @Internal
    private static class Utf8Encoder extends WrappingEncoder {
        private Utf8Encoder(EncoderFallback encoderFallback) {
            super(new Utf8ByteEncoder(encoderFallback));
        }
    }
}
