package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.Internal;

/**
 * A decoder fallback that throws DecoderFallbackException for bytes it cannot decode.
 *
 * @internal
 */
@Internal
public final class ThrowingDecoderFallback extends DecoderFallback {

    /**
     * Gets the maximum character count.
     *
     * @return An integer specifying the maximum number of characters produced
     * by the instance.
     */
    @Override
    public int getMaxCharCount() {
        // Reports that this fallback adds no characters for unknown input.
        return 0;
    }

    /**
     * Creates an instance of the ThrowingDecoderFallbackBuffer.
     *
     * @return Returns an instance of the ThrowingDecoderFallbackBuffer.
     */
    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new ThrowingDecoderFallbackBuffer();
    }

    @Override
    public boolean equals(Object value) {
        // All instances are equal, and the constant hash code of 0 keeps hashCode consistent with
        // this.
        return value instanceof ThrowingDecoderFallback;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
