package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.Internal;

/**
 * The exception that is thrown when a decoder fallback operation fails.
 */
@Internal
public final class DecoderFallbackException extends ArgumentException {

    private byte[] bytesUnknown;

    /**
     * -1 means no position was given. Only the three-argument constructor sets it.
     */
    private int index = -1;

    public DecoderFallbackException() {
        // This message is used when none is supplied.
        this("Value does not fall within the expected range.");
    }

    public DecoderFallbackException(String message) {
        super(message);
    }

    public DecoderFallbackException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecoderFallbackException(String message, byte[] bytesUnknown, int index) {
        super(message);
        // Stored by reference, so later changes to the caller's array show through
        // getBytesUnknown.
        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    /**
     * Gets the input byte sequence that caused this Decoder Fallback Exception error.
     * 
     * @return Byte array containing the input byte sequence that caused this Decoder Fallback Exception error.
     */
    public byte[] getBytesUnknown() {
        // null unless the three-argument constructor was used.
        return this.bytesUnknown;
    }

    /**
     * The index location of the invalid byte sequence within the input byte sequence.
     * 
     * @return the location of the first unknown byte, or -1 if the index is unknown
     *         <p>
     *         this.index is set if it was provided; otherwise the default value of -1
     */
    public int getIndex() {
        return this.index;
    }
}
