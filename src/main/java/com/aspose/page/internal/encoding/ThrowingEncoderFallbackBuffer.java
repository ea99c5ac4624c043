/*
 * Turns every encoding failure into an EncoderFallbackException carrying the failed character or
 * surrogate pair and its index, with a null message. Since fallback never returns, the buffer
 * never holds characters, so remaining is 0 and getNextChar yields '\0'.
 */
package com.aspose.page.internal.encoding;

/**
 * Provides a fallback mechanism that generates an exception when encoding fails.
 */
public final class ThrowingEncoderFallbackBuffer extends EncoderFallbackBuffer {

    @Override
    public int remaining() {
        return 0;
    }

    @Override
    public boolean fallback(char charUnknown, int index) {
        throw new EncoderFallbackException(null, charUnknown, index);
    }

    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        throw new EncoderFallbackException(null, charUnknownHigh, charUnknownLow, index);
    }

    @Override
    public char getNextChar() {
        return '\0';
    }

    @Override
    public boolean movePrevious() {
        return false;
    }

}
