/*
 * Emits the replacement string of a StringDecoderFallback one character at a time after each byte
 * sequence that cannot be decoded. fallback arms and rewinds it, getNextChar returns characters
 * until '\0' marks the end, and reset must run before the next fallback if any characters are left
 * unread.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public final class StringFallbackBuffer extends DecoderFallbackBuffer {
    private boolean started;

    private int index;

    private String replacement;

    public StringFallbackBuffer(StringDecoderFallback fallback) {
        if (fallback == null)
            throw new ArgumentNullException("fallback");

        this.replacement = fallback.getDefaultString();
        this.index = 0;
    }

    @Override
    public int remaining() {
        return this.started ? this.replacement.length() - this.index : 0;
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index) {
        // Check for args
        if (bytesUnknown == null)
            throw new ArgumentNullException("bytesUnknown");

        // Check if we're in fallback or not
        if (this.started && remaining() != 0)
            throw new ArgumentException(
                    "Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten.");

        // index may equal the array length, so for a 3-byte array 0 through 3 pass and 4 throws;
        // the bytes themselves are never read.
        if (index < 0 || bytesUnknown.length < index)
            throw new ArgumentOutOfRangeException("index");

        this.started = true;
        this.index = 0;
        // Returns false only for an empty replacement, meaning no characters will follow.
        return this.replacement.length() > 0;
    }

    @Override
    public char getNextChar() {
        if (!this.started)
            return '\0';

        if (this.index >= this.replacement.length()) {
            return '\0';
        }

        return this.replacement.charAt(this.index++);
    }

    @Override
    public boolean movePrevious() {
        // index stays at 0 before any character is read, so there is nothing to step back over.
        if (this.index == 0)
            return false;
        this.index--;
        return true;
    }

    @Override
    public void reset() {
        this.started = false;
        this.index = 0;
    }
}
