/*
 * Integer codes 0 to 10 for dash styles, registered by name with EnumBase. PresetDashStyle turns
 * codes 1 to 6 into explicit dash arrays, and turns SOLID and the SYSTEM codes into pen dash style
 * codes. LineFormat.applyCompoundArray also reads these codes but accepts only 0 to 4.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.EnumBase;

/**
 Dash styles
 */
public final class DashStyle extends com.aspose.page.internal.runtime.EnumBase {
    /**
      A solid line
    */
    public static final int SOLID = 0;
    public static final int DASH = 1;
    public static final int DASH_DOT = 2;
    public static final int DOT = 3;
    public static final int LARGE_DASH = 4;
    public static final int LARGE_DASH_DOT = 5;
    public static final int LARGE_DASH_DOT_DOT = 6;
    /**
     * The SYSTEM codes do not keep their own values at the pen: PresetDashStyle maps SYSTEM_DASH
     * to 1, SYSTEM_DOT to 2, SYSTEM_DASH_DOT to 3 and SYSTEM_DASH_DOT_DOT to 4.
     */
    public static final int SYSTEM_DASH = 7;
    public static final int SYSTEM_DASH_DOT = 8;
    public static final int SYSTEM_DASH_DOT_DOT = 9;
    public static final int SYSTEM_DOT = 10;

    static {
        EnumBase.register(new EnumRegistration(DashStyle.class, Integer.class) {{
            addConstant("Solid", SOLID);
            addConstant("Dash", DASH);
            addConstant("DashDot", DASH_DOT);
            addConstant("Dot", DOT);
            addConstant("LargeDash", LARGE_DASH);
            addConstant("LargeDashDot", LARGE_DASH_DOT);
            addConstant("LargeDashDotDot", LARGE_DASH_DOT_DOT);
            addConstant("SystemDash", SYSTEM_DASH);
            addConstant("SystemDashDot", SYSTEM_DASH_DOT);
            addConstant("SystemDashDotDot", SYSTEM_DASH_DOT_DOT);
            addConstant("SystemDot", SYSTEM_DOT);
        }});
    }

    private DashStyle() {
    }
}
