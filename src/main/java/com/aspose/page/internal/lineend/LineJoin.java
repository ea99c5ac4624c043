/*
 * Gives the four line-join codes, 0 to 3 without gaps, as int constants. The static initializer
 * registers them with EnumBase under their PascalCase names.
 */
package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * How joined lines meet, numbered as in GDI+.
 */
public final class LineJoin extends EnumBase {

    public static final int MITER = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;
    public static final int MITER_CLIPPED = 3;

    private LineJoin() {
    }

    static {
        EnumBase.register(new EnumRegistration(LineJoin.class, Integer.class) {{
            addConstant("Miter", MITER);
            addConstant("Bevel", BEVEL);
            addConstant("Round", ROUND);
            addConstant("MiterClipped", MITER_CLIPPED);
        }});
    }
}
