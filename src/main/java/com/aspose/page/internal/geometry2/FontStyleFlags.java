/*
 * Font style bits, each a separate power of two so they combine by OR: BOLD | UNDERLINE gives 1 +
 * 4 = 5.
 */
package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

/**
 * Font style bits; they combine.
 */
@Flags
public final class FontStyleFlags extends EnumBase {
    public static final int REGULAR = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int UNDERLINE = 4;
    public static final int STRIKEOUT = 8;

    static {
        // The static block registers every name with its value once, at class load; REGULAR is 0,
        // no bits set.
        EnumBase.register(new EnumRegistration(FontStyleFlags.class, Integer.class) {{
            addConstant("Regular", REGULAR);
            addConstant("Bold", BOLD);
            addConstant("Italic", ITALIC);
            addConstant("Underline", UNDERLINE);
            addConstant("Strikeout", STRIKEOUT);
        }});
    }

    private FontStyleFlags() {
    }
}
