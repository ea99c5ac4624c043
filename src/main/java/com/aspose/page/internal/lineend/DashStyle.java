package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The dash patterns of a pen, numbered as in GDI+ (Custom uses the pen's own dash array).
 */
public final class DashStyle extends EnumBase {

    public static final int SOLID = 0;
    public static final int DASH = 1;
    public static final int DOT = 2;
    public static final int DASH_DOT = 3;
    public static final int DASH_DOT_DOT = 4;
    public static final int CUSTOM = 5;

    private DashStyle() {
    }

    static {
        EnumBase.register(new EnumRegistration(DashStyle.class, Integer.class) {{
            addConstant("Solid", SOLID);
            addConstant("Dash", DASH);
            addConstant("Dot", DOT);
            addConstant("DashDot", DASH_DOT);
            addConstant("DashDotDot", DASH_DOT_DOT);
            addConstant("Custom", CUSTOM);
        }});
    }
}
