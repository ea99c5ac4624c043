package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.Internal;

/**
 * Provides a fallback that throws an exception for characters that cannot be encoded.
 */
@Internal
public final class ThrowingEncoderFallback extends EncoderFallback {

    public ThrowingEncoderFallback() {
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        // Every unencodable character throws through this buffer instead of being replaced.
        return new ThrowingEncoderFallbackBuffer();
    }

    @Override
    public int getMaxCharCount() {
        // Nothing is ever substituted, so the count is 0.
        return 0;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof ThrowingEncoderFallback;
    }

    @Override
    public int hashCode() {
        // All instances compare equal, so they share a single hash value.
        return 0;
    }
}
