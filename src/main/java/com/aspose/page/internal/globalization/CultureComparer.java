package com.aspose.page.internal.globalization;

import java.text.Collator;
import java.util.Locale;

/**
 * Compares strings by the rules of a culture (the .NET CompareInfo). Option 1 ignores case.
 */
public class CultureComparer {
    private final Collator exact;
    private final Collator ignoreCase;

    CultureComparer(Locale locale) {
        exact = Collator.getInstance(locale);
        exact.setStrength(Collator.TERTIARY);
        ignoreCase = Collator.getInstance(locale);
        ignoreCase.setStrength(Collator.SECONDARY);
    }

    private Collator collator(long options) {
        return (options & 1) != 0 ? ignoreCase : exact;
    }

    /**
     * Compares two strings; {@code null} sorts before any string.
     * @return A negative number, zero or a positive number.
     */
    public int compare(String x, String y, long options) {
        if (x == null)
            return y == null ? 0 : -1;
        if (y == null)
            return 1;
        synchronized (this) {
            return collator(options).compare(x, y);
        }
    }

    /**
     * Returns the sort key of the string: strings that compare equal have equal keys.
     * @return The sort key, as a string.
     */
    public String getHash(String source, long options) {
        byte[] key;
        synchronized (this) {
            key = collator(options).getCollationKey(source).toByteArray();
        }
        return new String(key, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
