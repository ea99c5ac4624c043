package com.aspose.page.internal.postscript;

import com.aspose.page.internal.globalization.Locale2;

/**
 * Number formats of PostScript text: numbers are written and read with the invariant culture
 * (a period as the decimal separator).
 */
public final class NumberFormats {

    /** The culture numbers are formatted and parsed with. */
    public static final Locale2 DEFAULT = Locale2.getInvariant();

    private NumberFormats() {
    }

    /**
     * The number the text spells in PostScript syntax (integer, real or radix number).
     *
     * @throws NumberFormatException when the text is not a number.
     */
    public static PsNumber parse(String text) {
        PsNumber number = EpsParser.toNumber(text.trim());
        if (number == null) {
            throw new NumberFormatException("Not a number: " + text);
        }
        return number;
    }
}
