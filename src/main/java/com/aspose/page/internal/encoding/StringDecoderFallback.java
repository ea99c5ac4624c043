/*
 * Checks a replacement string at construction and gives it to each StringFallbackBuffer it
 * creates, which emits it in place of every byte sequence that cannot be decoded. The no-argument
 * form uses "?".
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Provides a fallback procedure for a byte sequence that cannot be converted to a Unicode string and replaces the byte sequence with a specified string.
 */
@Internal
public final class StringDecoderFallback extends DecoderFallback {

    private String replacement;

    public StringDecoderFallback() {
        this("?");
    }

    public StringDecoderFallback(String replacement) {
        if (replacement == null)
            throw new ArgumentNullException();

        // flag marks a high surrogate still awaiting its low partner, and the string is refused if
        // any surrogate is unpaired or out of order, such as a lone low U+DC00, or a high U+D800
        // at the end or before another high.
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

        this.replacement = replacement;
    }

    public String getDefaultString() {
        return this.replacement;
    }

    @Override
    public int getMaxCharCount() {
        return this.replacement.length();
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new StringFallbackBuffer(this);
    }

    @Override
    public boolean equals(Object value) {
        StringDecoderFallback that = (value instanceof StringDecoderFallback) ? (StringDecoderFallback) value : null;

        // Equality and hashCode rest only on the replacement, so fallbacks built with the same
        // string are interchangeable as keys.
        return (that != null && StringFormatter.areEqual(this.replacement, that.replacement));
    }

    @Override
    public int hashCode() {
        return this.replacement.hashCode();
    }
}
