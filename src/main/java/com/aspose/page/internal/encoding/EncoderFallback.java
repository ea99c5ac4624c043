package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.Internal;

/**
 * Provides a mechanism for handling Unicode characters that cannot be encoded.
 */
@Internal
public abstract class EncoderFallback {

    /**
     * Shared instances, created once when the class loads and returned by the getters below.
     */
    static EncoderFallback exceptionFallback = new ThrowingEncoderFallback();

    /**
     * The default replaces unencodable characters with "?".
     */
    static EncoderFallback defaultFallback = new ReplacementEncoderFallback();

    /**
     * Replaces with U+FFFD, the Unicode replacement character.
     */
    static EncoderFallback replacementFallback = new ReplacementEncoderFallback("\uFFFD");

    protected EncoderFallback() {
    }

    /**
     * Returns an encoder fallback that throws an exception instead of replacing invalid Unicode characters with substitute characters.
     * 
     * @return The encoder fallback that throws an exception instead of replacing invalid Unicode characters.
     */
    public static EncoderFallback getExceptionFallback() {
        return EncoderFallback.exceptionFallback;
    }

    /**
     * Creates a buffer that lets a fallback handler handle a character that cannot be encoded.
     * 
     * @return The fallback buffer to use when a character cannot be encoded.
     */
    public abstract EncoderFallbackBuffer createFallbackBuffer();

    /**
     * When overridden in a derived class, gets the maximum number of Unicode characters the EncoderFallback might return if a character cannot be encoded.
     * 
     * @return An integer specifying the maximum number of Unicode characters the EncoderFallback might return if a character cannot be encoded.
     */
    public abstract int getMaxCharCount();

    /**
     * Returns an encoder fallback that replaces invalid Unicode characters with question mark character ("?").
     * 
     * @return The encoder fallback that replaces invalid Unicode characters with question mark character ("?").
     */
    public static EncoderFallback getDefaultFallback() {
        return EncoderFallback.defaultFallback;
    }

    /**
     * Package-private, so only code in this package can get the U+FFFD fallback.
     */
    static EncoderFallback getReplacementFallback() {
        return EncoderFallback.replacementFallback;
    }
}
