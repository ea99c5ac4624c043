package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;

/**
 * Converts a set of Unicode characters into a sequence of bytes.
 */
@Internal
public abstract class Encoder {
    private EncoderFallback fallback;

    private EncoderFallbackBuffer fallbackBuffer;

    /**
     * A new encoder replaces unencodable characters with "?" until setFallback is called.
     */
    protected Encoder() {
        this.fallback = new ReplacementEncoderFallback();
    }

    /**
     * Gets the EncoderFallback for an object instance.
     * 
     * @return The EncoderFallback for an object instance.
     */
    public EncoderFallback getFallback() {
        return this.fallback;
    }

    public void setFallback(EncoderFallback fallback) {
        if (fallback == null)
            throw new ArgumentNullException();
        this.fallback = fallback;
        // Drops the cached buffer so the next getFallbackBuffer builds one from the new fallback.
        // Without this, the old fallback's buffer would stay in use.
        this.fallbackBuffer = null;
    }

    /**
     * Created lazily and cached. The same buffer is returned until the fallback is replaced.
     */
    public EncoderFallbackBuffer getFallbackBuffer() {
        if (this.fallbackBuffer == null)
            this.fallbackBuffer = getFallback().createFallbackBuffer();
        return this.fallbackBuffer;
    }

    /**
     * Calculates the byte array size for converting the specified array of Unicode characters into a sequence of bytes.
     * 
     * @param chars
     *            Unicode characters to convert.
     * @param index
     *            Start index within the Unicode characters.
     * @param count
     *            Number of Unicode characters to convert.
     * @param flush
     *            A flag indicating whether to clear the internal state of the encoder after the conversion.
     * @return Byte array size for the conversion.
     */
    public abstract int getByteCount(char[] chars, int index, int count, boolean flush);

    /**
     * Converts a set of Unicode characters into a sequence of bytes.
     * 
     * @param chars
     *            Unicode characters to convert.
     * @param charIndex
     *            Start index within the Unicode characters.
     * @param charCount
     *            Number of Unicode characters to convert.
     * @param bytes
     *            Byte array to hold the converted bytes.
     * @param byteIndex
     *            Start index within the byte array at which to begin storing data.
     * @param flush
     *            A flag indicating whether to clear the internal state of the encoder after the conversion.
     * @return The actual number of bytes written.
     */
    public abstract int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);

    public void reset() {
        // If no buffer was ever created, there is no fallback state to clear.
        if (this.fallbackBuffer != null) {
            this.fallbackBuffer.reset();
        }
    }

    /**
     * charsUsed, bytesUsed and completed are single-element output holders and need at least one
     * slot each.
     */
    public void convert(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount,
            boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed) {
        if (chars == null)
            throw new ArgumentNullException("chars");

        if (bytes == null)
            throw new ArgumentNullException("bytes");

        if (charIndex < 0)
            throw new ArgumentOutOfRangeException("charIndex");

        if (charCount < 0 || chars.length < charIndex + charCount)
            throw new ArgumentOutOfRangeException("charCount");

        if (byteIndex < 0)
            throw new ArgumentOutOfRangeException("byteIndex");

        if (byteCount < 0 || bytes.length < byteIndex + byteCount)
            throw new ArgumentOutOfRangeException("byteCount");

        // The first attempt covers the whole input. The loop below shrinks it.
        charsUsed[0] = charCount;

        // With empty input and output, the result is complete with nothing used. No attempt is
        // made.
        if (charCount == 0 && byteCount == 0) {
            completed[0] = true;
            charsUsed[0] = 0;
            bytesUsed[0] = 0;
            return;
        }

        // Halve the number of characters until the encoded result fits into the output
        do {
            // At 4 bytes per char, with 10 chars and byteCount 12, the attempts are 10, 5 and then
            // 2 chars. The 2-char attempt fits and writes 8 bytes.
            if (getByteCount(chars, charIndex, charsUsed[0], flush) <= byteCount) {
                bytesUsed[0] = encode(chars, charIndex, charsUsed[0], bytes, byteIndex, flush);
                // Complete only if every char was consumed and no fallback chars are still
                // pending.
                completed[0] = charsUsed[0] == charCount
                        && (this.fallbackBuffer == null || this.fallbackBuffer.remaining() == 0);
                return;
            } else {
                // A partial conversion must not flush, because the rest of the input still
                // follows.
                flush = false;
                charsUsed[0] = charsUsed[0] / 2;
            }
        } while (charsUsed[0] > 0);

        throw new ArgumentOutOfRangeException("byteCount");
    }
}
