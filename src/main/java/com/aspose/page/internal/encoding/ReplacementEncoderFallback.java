/*
 * Checks a replacement string once, at construction, and hands it to each
 * ReplacementEncoderFallbackBuffer it creates, which replays it for every character that cannot be
 * encoded. The no-argument form uses "?", and equality and hash code follow the string.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Provides a replacement of characters that cannot be encoded.
 */
@Internal
public final class ReplacementEncoderFallback extends EncoderFallback {

    private String defaultString;

    public ReplacementEncoderFallback() {
        this("?");
    }

    public ReplacementEncoderFallback(String replacement) {
        if (replacement == null)
            throw new ArgumentNullException();

        // flag means a high surrogate is waiting for its low partner. A second high, a
        // non-surrogate after a high, or a low with nothing waiting leaves flag set and stops the
        // scan, as does a high at the end; a high U+D83D followed by low U+DE00 passes, while
        // U+DE00 alone or "a" then U+D83D throws.
        boolean flag = false;
        for (int i = 0; i < replacement.length(); i++) {
            if (replacement.charAt(i) < 0xD800 || replacement.charAt(i) > 0xDFFF) {
                if (flag)
                    break;
                continue;
            }

            if (replacement.charAt(i) >= 0xD800 && replacement.charAt(i) <= 0xDBFF) {
                if (flag)
                    break;
                flag = true;
                continue;
            }

            if (!flag) {
                flag = true;
                break;
            }

            flag = false;
        }

        if (flag)
            throw new ArgumentException("String contains invalid Unicode code points.");

        this.defaultString = replacement;
    }

    public String getDefaultString() {
        return this.defaultString;
    }

    @Override
    public int getMaxCharCount() {
        // The buffer emits the whole string for each failure, so its length is the most characters
        // one fallback yields.
        return this.defaultString.length();
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new ReplacementEncoderFallbackBuffer(this);
    }

    @Override
    public boolean equals(Object value) {
        ReplacementEncoderFallback that = (value instanceof ReplacementEncoderFallback)
                ? (ReplacementEncoderFallback) value
                : null;

        return (that != null && StringFormatter.areEqual(this.defaultString, that.defaultString));
    }

    @Override
    public int hashCode() {
        return this.defaultString.hashCode();
    }
}
