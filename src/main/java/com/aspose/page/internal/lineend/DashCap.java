package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * How the ends of dashes are drawn, numbered as in GDI+.
 */
public final class DashCap extends EnumBase {

    public static final int FLAT = 0;
    public static final int ROUND = 2;
    public static final int TRIANGLE = 3;

    private DashCap() {
    }

    static {
        EnumBase.register(new EnumRegistration(DashCap.class, Integer.class) {{
            addConstant("Flat", FLAT);
            addConstant("Round", ROUND);
            addConstant("Triangle", TRIANGLE);
        }});
    }
}
