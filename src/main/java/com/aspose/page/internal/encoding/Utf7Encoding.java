package com.aspose.page.internal.encoding;

import com.aspose.page.internal.decoders.Utf7ByteDecoder;
import com.aspose.page.internal.decoders.WrappingDecoder;
import com.aspose.page.internal.encoders.Utf7ByteEncoder;
import com.aspose.page.internal.encoders.WrappingEncoder;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;

/**
 * UTF-7 encoding. Each whole-buffer count or convert call builds a new byte encoder or decoder, so
 * nothing carries over from one call to the next. Callers that feed input in pieces should use
 * getEncoder or getDecoder instead.
 */
@Internal
public class Utf7Encoding extends CodePageEncoding {
    static final int UTF7_CODE_PAGE = 65000;

    /**
     * Whether optional characters may be written directly.
     */
    private boolean allowOptionalChars;

    /**
     * Defaults to not allowing optional characters to be written directly.
     */
    public Utf7Encoding() {
        this(false);
    }

    public Utf7Encoding(boolean allowOptionalChars) {
        super(UTF7_CODE_PAGE);

        this.allowOptionalChars = allowOptionalChars;

        headerName = "utf-7";
        bodyName = "utf-7";
        webName = "utf-7";
        isMailNewsDisplay = true;
        isMailNewsSave = true;
        encodingName = "Unicode (UTF-7)";
        windowsCodePage = 1200;

        // Only the decoder fallback is replaced. The encoder fallback stays as the base class set
        // it.
        setDecoderFallback(new Utf7DecoderFallback());

    }

    /**
     * Returns the number of bytes produced by encoding the characters in the specified character array.
     *
     * @param chars The character array containing the set of characters to encode.
     * @param index The index of the first character to encode.
     * @param count The number of characters to encode.
     * @return The number of bytes produced by encoding the specified characters.
     * @see #getBytes(char[], int, int, byte[], int)
     */
    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // Built with the same option and fallback as getBytes, so the count describes what
        // getBytes would write for the same input.
        return new Utf7ByteEncoder(allowOptionalChars, getEncoderFallback())
                .getByteCount(chars, index, count);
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
        return new Utf7ByteEncoder(allowOptionalChars, getEncoderFallback())
                .getBytes(chars, charIndex, charCount, bytes, byteIndex);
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
        // Built with the same fallback as getChars, so the count describes what getChars would
        // write for the same input.
        return new Utf7ByteDecoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }

    /**
     * Decodes a sequence of bytes from the specified source array and all the decoded characters to the specified character array.
     *
     * @param bytes       The byte array containing the sequence of bytes to decode.
     * @param index        The index of the first byte to decode.
     * @param count        The number of bytes to decode.
     * @param chars       The character array to contain the resulting set of characters.
     * @param charIndex   The index at which to start writing the resulting set of characters.
     * @return The actual number of characters written into <paramref name="chars"/>.
     * @see #getCharCount(byte[], int, int)
     */
    @Override
    public int getChars(byte[] bytes, int index, int count,
                        char[] chars, int charIndex) {
        return new Utf7ByteDecoder(getDecoderFallback())
                .getChars(bytes, index, count, chars, charIndex);
    }


    /**
     * Returns an encoder that converts characters to UTF-7 bytes.
     *
     * @return an <see cref="Encoder"/> for this encoding.
     * @see #getDecoder()
     */
    @Override
    public Encoder getEncoder() {
        // Carries the option and the current encoder fallback. A later change of fallback on this
        // encoding does not reach an encoder that was already returned.
        return new Utf7Encoder(allowOptionalChars, getEncoderFallback());
    }

    /**
     * Returns a decoder that converts UTF-7 bytes to characters.
     *
     * @return a <see cref="Decoder"/> for this encoding.
     * @see #getEncoder()
     */
    @Override
    public Decoder getDecoder() {
        return new Utf7Decoder(getDecoderFallback());
    }

    /**
     * Calculates the maximum number of bytes produced by encoding the specified number of characters.
     *
     * @param charCount The number of characters to encode.
     * @return The maximum number of bytes produced by encoding the specified number of characters.
     */
    @Override
    public int getMaxByteCount(int charCount) {
        // Example: 4 characters give at most 4 * 3 + 2 = 14 bytes.
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }

        // Worst case: 3 bytes per char plus 2 more
        return charCount * 3 + 2;
    }

    /**
     * Calculates the maximum number of characters produced by decoding the specified number of bytes.
     *
     * @param byteCount The number of bytes to decode.
     * @return The maximum number of characters produced by decoding the specified number of bytes.
     */
    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }

        // Each byte yields at most one character, so the byte count is the bound. Zero bytes still
        // report room for 1 character: 0 gives 1, and 10 gives 10.
        int charCount = byteCount;
        if (charCount == 0) {
            charCount = 1;
        }

        return charCount;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        // Negating the hash when optional characters are allowed helps the two settings hash
        // apart. A base hash of 0 stays 0 under either setting.
        return allowOptionalChars ? -hashCode : hashCode;
    }

    @Override
    public boolean equals(Object value) {
        // Equality needs the same option and equal encoder and decoder fallbacks. The code page is
        // not compared.
        final Utf7Encoding that = value instanceof Utf7Encoding ? (Utf7Encoding) value : null;
        return that != null &&
                allowOptionalChars == that.allowOptionalChars &&
                getEncoderFallback().equals(that.getEncoderFallback()) &&
                getDecoderFallback().equals(that.getDecoderFallback());
    }

    // Encoder wrapping the UTF-7 encoding core
    @Internal
    private static class Utf7Encoder  extends WrappingEncoder {
        private Utf7Encoder(boolean allowOptionalChars, EncoderFallback encoderFallback) {
            super(new Utf7ByteEncoder(allowOptionalChars, encoderFallback));
        }
    }

    // Decoder wrapping the UTF-7 decoding core
    @Internal
    private static class Utf7Decoder  extends WrappingDecoder {
        // Constructor
        private Utf7Decoder(DecoderFallback decoderFallback) {
            super(new Utf7ByteDecoder(decoderFallback));
        }
    }

    /**
     * Fallback that hands back the unknown byte itself as a single character.
     */
    private static class Utf7DecoderFallback extends DecoderFallback {

        /**
         * Returns the number of characters the current <see cref="DecoderFallback"/> can produce if it encounters an unknown input byte.
         *
         * @return Always 1.
         */
        @Override
        public int getMaxCharCount() {
            return 1;
        }

        @Override
        public DecoderFallbackBuffer createFallbackBuffer() {
            return new Utf7DecoderFallbackBuffer();
        }
    }

    /**
     * The state lives in remaining. A value of -1 or less means idle, 1 means one character is
     * pending, and 0 means that character was just handed out.
     */
    private static class Utf7DecoderFallbackBuffer extends DecoderFallbackBuffer {
        private char fallbackChar = 0;
        private int remaining;
        private int bufferEnd;

        {
            // Starts idle, so the first fallback call is not taken for a recursive one.
            remaining = -1;
        }

        // Fallback method
        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            if (bytesUnknown == null) {
                throw new ArgumentNullException("bytesUnknown");
            }
            // An index equal to the array length is accepted. The index does not choose the byte;
            // element 0 is always used.
            if (index < 0 || bytesUnknown.length < index) {
                throw new ArgumentOutOfRangeException("index");
            }

            // If we're already recursing we should throw
            if (remaining >= 0) {
                // Reached while remaining is 0 or 1, that is, until getNextChar has run past the
                // pending character or reset was called.
                throw new ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Can't" +
                        " have recursive fallbacks");
            }

            if (bytesUnknown.length != 1) {
                // We can only handle single byte fallbacks in utf7
                throw new ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] " +
                        "Only possible fallback case should be 1 unknown byte");
            }

            // Save the unknown byte as our fallback char
            fallbackChar = (char)(bytesUnknown[0] & 0xFF);

            // A \0 char cannot be used as a fallback
            if (fallbackChar == '\0') {
                // A zero byte is refused and remaining stays -1, so the buffer stays idle.
                return false;
            } else {
                // Can fall back, 1 for our recursion check
                remaining = bufferEnd = 1;

                // Fallback worked
                return true;
            }
        }

        // Get next character
        @Override
        public char getNextChar() {
            // The counter goes below 0 because 0 means the last character was a fallback,
            // which is needed to detect recursion.
            if (remaining-- > 0) {
                // Sequence from 1: the first call returns the character and leaves 0. The second
                // returns '\0' and leaves -1. Each later call keeps decreasing the value.
                return fallbackChar;
            }

            return '\0';
        }

        // Back up a character
        @Override
        public boolean movePrevious() {
            // A negative value is left as it is, so backing up after the buffer went idle returns
            // false. The result is true only when remaining ends in 0..bufferEnd.
            if (remaining >= 0) {
                remaining++;
            }

            // Return true if we were allowed to do this
            return remaining >= 0 && remaining <= bufferEnd;
        }

        // How many chars left
        @Override
        public int remaining() {
            // Negative idle values are reported as 0 characters left.
            return (remaining > 0) ? remaining : 0;
        }

        // Clear the buffer
        @Override
        public void reset() {
            // Going back to idle is what allows the next fallback call without the recursion
            // error.
            remaining = -1;
        }
    }
}
