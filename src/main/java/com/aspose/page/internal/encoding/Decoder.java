package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;

/**
 * Converts a sequence of bytes into characters, possibly over several calls.
 */
@Internal
public abstract class Decoder {
    private DecoderFallback fallback;

    private DecoderFallbackBuffer fallbackBuffer;

    protected Decoder() {
        this.fallback = DecoderFallback.getReplacementFallback();
    }

    protected Decoder(DecoderFallback fallback) {
        this.fallback = fallback == null ? DecoderFallback.getReplacementFallback() : fallback;
    }

    public DecoderFallback getFallback() {
        return this.fallback;
    }

    public void setFallback(DecoderFallback fallback) {
        if (fallback == null)
            throw new ArgumentNullException();
        this.fallback = fallback;
        this.fallbackBuffer = null;
    }

    public DecoderFallbackBuffer getFallbackBuffer() {
        if (this.fallbackBuffer == null)
            this.fallbackBuffer = getFallback().createFallbackBuffer();
        return this.fallbackBuffer;
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    /**
     * Counts the characters the bytes decode to; flush tells whether the decoder's state is
     * cleared afterwards.
     */
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        return getCharCount(bytes, index, count);
    }

    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    /**
     * Decodes the bytes; flush tells whether the decoder's state is cleared afterwards.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Clears the state of the decoder.
     */
    public void reset() {
        if (this.fallbackBuffer != null)
            this.fallbackBuffer.reset();
    }
}
