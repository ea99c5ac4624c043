/*
 * Converts font variant names to and from the integer codes 1 and 2.
 */
package com.aspose.page.internal.converters;

import com.aspose.page.internal.appearancexml.EnumConverter;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

public class FontVariantConverter extends EnumConverter {

    private static final NameTable names = new NameTable("NORMAL", "SMALLCAPS");

    @Override
    protected int parseValue(String s) {
        // Lookup ignores case through uppercasing; table index 0 yields 1 and index 1 yields 2, so
        // "smallcaps" parses to 2.
        switch (names.indexOf(StringFormatter.toUpperInvariant(s))) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new ArgumentException();
        }
    }

    @Override
    protected String formatValue(int value) {
        // Code 0 is not a valid variant and throws, as does anything above 2.
        switch (value) {
            case 1:
                return "Normal";
            case 2:
                return "SmallCaps";
            default:
                throw new ArgumentException();
        }
    }
}
