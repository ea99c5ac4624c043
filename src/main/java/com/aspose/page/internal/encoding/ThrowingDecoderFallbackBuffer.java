package com.aspose.page.internal.encoding;

/**
 * Provides a decoder fallback buffer that throws an exception for a byte sequence that cannot be decoded.
 */
public final class ThrowingDecoderFallbackBuffer extends DecoderFallbackBuffer {

    @Override
    public int remaining() {
        // Nothing is ever buffered, because fallback always throws.
        return 0;
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index) {
        // Never returns. The exception carries the bytes and the index, with a null message.
        throw new DecoderFallbackException(null, bytesUnknown, index);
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
