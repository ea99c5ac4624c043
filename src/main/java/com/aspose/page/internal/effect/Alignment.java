/*
 * Defines nine int constants for positions on a three-by-three grid, numbered row by row from
 * TOP_LEFT 0 to BOTTOM_RIGHT 8. A static block registers a text name for each value with EnumBase
 * when the class loads.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.runtime.EnumBase;

public final class Alignment extends EnumBase {
    public static final int TOP_LEFT = 0;
    public static final int TOP = 1;
    public static final int TOP_RIGHT = 2;
    public static final int LEFT = 3;
    public static final int CENTER = 4;
    public static final int RIGHT = 5;
    public static final int BOTTOM_LEFT = 6;
    public static final int BOTTOM = 7;
    public static final int BOTTOM_RIGHT = 8;

    static {
        // Each name here pairs with one constant, so a new constant needs its own addConstant
        // call.
        EnumBase.register(new EnumRegistration(Alignment.class, Integer.class) {{
            addConstant("TopLeft", (long) TOP_LEFT);
            addConstant("Top", (long) TOP);
            addConstant("TopRight", (long) TOP_RIGHT);
            addConstant("Left", (long) LEFT);
            addConstant("Center", (long) CENTER);
            addConstant("Right", (long) RIGHT);
            addConstant("BottomLeft", (long) BOTTOM_LEFT);
            addConstant("Bottom", (long) BOTTOM);
            addConstant("BottomRight", (long) BOTTOM_RIGHT);
        }});
    }

    /**
     * The private constructor means no instances exist; callers use the static int values
     * directly.
     */
    private Alignment() {
        super();
    }
}
