package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.Internal;

/**
 * The exception that is thrown when a encoded fallback operation fails.
 */
@Internal
public final class EncoderFallbackException extends ArgumentException {

    /**
     * Set only by the single-char constructor; otherwise it stays '\0'.
     */
    private char charUnknown;

    /**
     * Set together with charUnknownLow, and only by the pair constructor.
     */
    private char charUnknownHigh;

    private char charUnknownLow;

    /**
     * -1 when no position was supplied, as in the one- and two-argument constructors.
     */
    private int index = -1;

    public EncoderFallbackException() {
        // No index is given here, so getIndex returns -1.
        super("Value does not fall within the expected range.");
    }

    public EncoderFallbackException(String message) {
        super(message);
    }

    public EncoderFallbackException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncoderFallbackException(String message, char charUnknown, int index) {
        super(message);
        this.charUnknown = charUnknown;
        this.index = index;
    }

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message);
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }

    /**
     * Gets the input character that caused this Encoder Fallback Exception error.
     * 
     * @return A character containing the input character that caused this Encoder Fallback Exception error.
     */
    public char getCharUnknown() {
        return this.charUnknown;
    }

    /**
     * Gets the high surrogate that caused this Encoder Fallback Exception error.
     * 
     * @return A character containing the high surrogate character that caused this Encoder Fallback Exception error.
     */
    public char getCharUnknownHigh() {
        return this.charUnknownHigh;
    }

    /**
     * Gets the low surrogate that caused this Encoder Fallback Exception error.
     * 
     * @return A character containing the low surrogate character that caused this Encoder Fallback Exception error.
     */
    public char getCharUnknownLow() {
        return this.charUnknownLow;
    }

    /**
     * The index location of the invalid character within the input.
     * 
     * @return this.index is set if it was provided; otherwise the default value of -1
     */
    public int getIndex() {
        return this.index;
    }

    public boolean hasCharUnknownHigh() {
        // '\0' means unset. The result is true after the pair constructor unless it was given '\0'
        // as the high char.
        return this.charUnknownHigh != '\0';
    }
}
