/*
 * Replays the fallback's replacement string one character at a time after each failed character or
 * surrogate pair. fallback arms the buffer and rewinds it to the start, getNextChar drains it and
 * returns '\0' once empty or unarmed, and reset disarms it so the next fallback is accepted.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public final class ReplacementEncoderFallbackBuffer extends EncoderFallbackBuffer {

    private String replacement;

    private int index;

    private boolean started;

    public ReplacementEncoderFallbackBuffer(ReplacementEncoderFallback fallback) {
        if (fallback == null)
            throw new ArgumentNullException("fallback");

        this.replacement = fallback.getDefaultString();
        this.index = 0;
    }

    @Override
    public int remaining() {
        // An unarmed buffer reports zero even though index is 0; Encoder.convert counts a
        // conversion as complete only when this is zero.
        return this.started ? this.replacement.length() - this.index : 0;
    }

    @Override
    public boolean fallback(char charUnknown, int index) {
        return fallbackAt(index);
    }

    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        return fallbackAt(index);
    }

    /**
     * Both overloads land here and ignore the unknown characters. A second fallback while
     * replacement characters are still unread is rejected; once they are drained, or after reset,
     * the buffer rewinds. The result is false only for an empty replacement.
     */
    private boolean fallbackAt(int index) {
        // Check if we're in fallback or not
        if (this.started && remaining() != 0)
            throw new ArgumentException(
                    "Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten.");

        if (index < 0)
            throw new ArgumentOutOfRangeException("index");

        this.started = true;
        this.index = 0;
        return this.replacement.length() > 0;
    }

    @Override
    public char getNextChar() {
        if (!this.started)
            return '\0';

        if (this.index >= this.replacement.length()) {
            // Nothing else left
            return '\0';
        }

        // Return it
        return this.replacement.charAt(this.index++);
    }

    @Override
    public boolean movePrevious() {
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
