package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.EnumBase;

/**
 Line cap - Determines how endpoints of lines are treated
 */
public final class LineCap extends com.aspose.page.internal.runtime.EnumBase {
    /**
      Line ends are square (SquareLineCap)
    */
    public static final int SQUARE = 0;
    /**
      Line ends are flat (FlatLineCap)
    */
    public static final int FLAT = 1;
    /**
      Line ends are rounded (RoundLineCap)
    */
    public static final int ROUND = 2;

    static {
        // Registers a name for each int constant so values can be mapped to and from names.
        EnumBase.register(new EnumRegistration(LineCap.class, Integer.class) {{
            addConstant("SquareLineCap", SQUARE);
            addConstant("FlatLineCap", FLAT);
            addConstant("RoundLineCap", ROUND);
        }});
    }

    /**
     * Holds constants only; it is never instantiated.
     */
    private LineCap() {
    }
}
