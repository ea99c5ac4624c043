package com.aspose.page.internal.encoding;

/**
 * Provides a buffer that lets a fallback handler return a replacement string for a character that cannot be encoded.
 */
public abstract class EncoderFallbackBuffer {

    /**
     * getNextChar must return '\0' when nothing is pending, because the default reset relies on
     * that marker.
     */
    protected EncoderFallbackBuffer() {
    }

    /**
     * Gets the number of Unicode characters remaining int the buffer.
     * 
     * @return An integer specifying the number of Unicode characters remaining int the buffer.
     */
    public abstract int remaining();

    /**
     * Prepares to handle a high/low Unicode character pair that cannot be converted to a byte sequence.
     * 
     * @param charUnknownHigh
     *            A Unicode high valued character to be converted.
     * @param charUnknownLow
     *            A Unicode low valued character to be converted.
     * @param index
     *            The index within a string that starts the high/low Unicode character pair.
     * @return true if the buffer was prepared to handle the high/low Unicode character pair; otherwise, false.
     */
    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    /**
     * Prepares to handle a single character that cannot be converted to a byte sequence.
     * 
     * @param charUnknown
     *            character that cannot be converted.
     * @param index
     *            The index within a string that contains the character that cannot be converted.
     * @return true if the buffer was prepared to handle the character; otherwise, false.
     */
    public abstract boolean fallback(char charUnknown, int index);

    /**
     * Retrieves the next replacement string character.
     * 
     * @return A character that specifies the next replacement string character.
     */
    public abstract char getNextChar();

    /**
     * Recovers the character immediately prior to this character in the EncoderFallbackBuffer.
     * 
     * @return true if the method recovers the character immediately prior to this character; otherwise, false.
     */
    public abstract boolean movePrevious();

    /**
     * Drains the pending chars by reading until '\0'. A replacement containing '\0' would stop
     * early, so buffers that track a position override this to clear it directly.
     */
    public void reset() {
        while (getNextChar() != '\0')
            ;
    }
}
