package com.aspose.page.internal.encoding;

/**
 * Provides a buffer that lets a fallback handler return a replacement string for a byte sequence that cannot be decoded.
 */
public abstract class DecoderFallbackBuffer {
    /**
     * In the implementations here, getNextChar returns '\0' once nothing is pending. Callers read
     * until that marker.
     */
    protected DecoderFallbackBuffer() {
    }

    /**
     * Gets the number of characters remaining in the buffer.
     * 
     * @return An int that represents the number of characters remaining in the buffer.
     */
    public abstract int remaining();

    /**
     * Indicates the method to execute when a byte sequence cannot be converted to a character.
     * 
     * @param bytesUnknown
     *            A byte array that specifies the bytes that cannot be converted.
     * @param index
     *            The index of the byte array that specifies the first byte that cannot be converted.
     * @return true if a character can be decoded; false if a character cannot be decoded.
     */
    public abstract boolean fallback(byte[] bytesUnknown, int index);

    /**
     * Retrieves the next replacement string character.
     * 
     * @return A char that represents the next replacement string character.
     */
    public abstract char getNextChar();

    /**
     * Recovers the bytes immediately prior to this character in the DecoderFallbackBuffer.
     * 
     * @return true if the methods recovers the byte immediately prior to this character; otherwise, false.
     */
    public abstract boolean movePrevious();

    /**
     * Does nothing by default. Implementations that track a position override it so the next
     * fallback starts fresh rather than being rejected as reentrant.
     */
    public void reset() {
    }
}
