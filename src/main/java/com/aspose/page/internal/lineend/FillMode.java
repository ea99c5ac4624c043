package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * How the inside of a path is found: Alternate is the even-odd rule, Winding the non-zero rule.
 */
public final class FillMode extends EnumBase {

    public static final int ALTERNATE = 0;
    public static final int WINDING = 1;

    private FillMode() {
    }

    static {
        EnumBase.register(new EnumRegistration(FillMode.class, Integer.class) {{
            addConstant("Alternate", ALTERNATE);
            addConstant("Winding", WINDING);
        }});
    }
}
