/*
 * Integer side constants, used as BorderBox segment indices and registered with EnumBase under the
 * names Left, Top, Right and Bottom.
 */
package com.aspose.page.internal.border;

import com.aspose.page.internal.runtime.EnumBase;

public final class BorderSide extends EnumBase {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    static {
        EnumBase.register(new EnumBase.EnumRegistration(BorderSide.class, Integer.class) {{
            addConstant("Left", (long) LEFT);
            addConstant("Top", (long) TOP);
            addConstant("Right", (long) RIGHT);
            addConstant("Bottom", (long) BOTTOM);
        }});
    }

    /**
     * Not instantiable; only the constants are used.
     */
    private BorderSide() {
    }
}
