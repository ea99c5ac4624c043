package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.Internal;

/**
 * Decides what a decoder produces for bytes it cannot decode.
 */
@Internal
public abstract class DecoderFallback {
    static DecoderFallback exceptionFallback = new ThrowingDecoderFallback();

    static DecoderFallback defaultFallback = new StringDecoderFallback("?");

    static DecoderFallback replacementFallback = new StringDecoderFallback("\uFFFD");

    protected DecoderFallback() {
    }

    /**
     * Gets the fallback that throws DecoderFallbackException for undecodable bytes.
     */
    public static DecoderFallback getExceptionFallback() {
        return exceptionFallback;
    }

    /**
     * Gets the fallback that produces "?" for undecodable bytes.
     */
    public static DecoderFallback getDefaultFallback() {
        return defaultFallback;
    }

    /**
     * Gets the fallback that produces U+FFFD for undecodable bytes.
     */
    public static DecoderFallback getReplacementFallback() {
        return replacementFallback;
    }

    public abstract DecoderFallbackBuffer createFallbackBuffer();

    public abstract int getMaxCharCount();
}
