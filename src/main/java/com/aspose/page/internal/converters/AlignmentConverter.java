/*
 * Converts alignment values between the integer codes 0 to 4 and their names for an EnumConverter.
 */
package com.aspose.page.internal.converters;

import com.aspose.page.internal.appearancexml.EnumConverter;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

public class AlignmentConverter extends EnumConverter {

    private static final NameTable names = new NameTable("CENTER", "INSET", "OUTSET", "LEFT", "RIGHT");

    @Override
    protected int parseValue(String s) {
        // Input is uppercased first, so matching ignores case; the position in the name table is
        // the returned code, and text not in the table throws ArgumentException.
        switch (names.indexOf(StringFormatter.toUpperInvariant(s))) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new ArgumentException();
        }
    }

    @Override
    protected String formatValue(int value) {
        // The names here are mixed case, so formatted output parses back after uppercasing.
        switch (value) {
            case 0:
                return "Center";
            case 1:
                return "Inset";
            case 2:
                return "Outset";
            case 3:
                return "Left";
            case 4:
                return "Right";
            default:
                throw new ArgumentException();
        }
    }
}
