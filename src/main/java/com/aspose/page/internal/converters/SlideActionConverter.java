/*
 * Converts slide action names such as NoJump or PageNum to and from the integer codes 0 to 7 for
 * an EnumConverter.
 */
package com.aspose.page.internal.converters;

import com.aspose.page.internal.appearancexml.EnumConverter;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

public class SlideActionConverter extends EnumConverter {

    private static final NameTable names = new NameTable("NOJUMP", "NEXTPAGE", "PREVIOUSPAGE", "FIRSTPAGE", "LASTPAGE",
            "LASTSLIDEVIEWED", "ENDSHOW", "PAGENUM");

    @Override
    protected int parseValue(String s) {
        // Input is uppercased before lookup, so "nextPage" finds index 1 and returns 1; each table
        // position equals its code, and unknown text throws ArgumentException.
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
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                throw new ArgumentException();
        }
    }

    @Override
    protected String formatValue(int value) {
        // The mixed-case names returned here uppercase to the table entries, so formatting and
        // then parsing returns the same code; values outside 0 to 7 throw.
        switch (value) {
            case 0:
                return "NoJump";
            case 1:
                return "NextPage";
            case 2:
                return "PreviousPage";
            case 3:
                return "FirstPage";
            case 4:
                return "LastPage";
            case 5:
                return "LastSlideViewed";
            case 6:
                return "EndShow";
            case 7:
                return "PageNum";
            default:
                throw new ArgumentException();
        }
    }
}
