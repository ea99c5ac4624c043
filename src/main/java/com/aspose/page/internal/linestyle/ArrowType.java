/*
 * Integer codes 0 to 5 for the shape at a line end, registered by name with EnumBase; the private
 * constructor keeps the class a holder of constants only. LineEndBase stores one of these codes as
 * its type, and applying a head or tail end throws for any code outside this range.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.EnumBase;

/**
 Arrow type constants. Type of arrow the end can take
 */
public final class ArrowType extends com.aspose.page.internal.runtime.EnumBase {
    /**
      No arrow
    */
    public static final int NONE = 0;
    /**
      Arrow head
    */
    public static final int ARROW_HEAD = 1;
    /**
      Diamond
    */
    public static final int DIAMOND = 2;
    /**
      Oval
    */
    public static final int OVAL = 3;
    /**
      Stealth arrow
    */
    public static final int STEALTH_ARROW = 4;
    /**
      Triangle arrow
    */
    public static final int TRIANGLE_ARROW_HEAD = 5;

    static {
        // Each name string is paired with its value here, so a name and its constant must change
        // together.
        EnumBase.register(new EnumRegistration(ArrowType.class, Integer.class) {{
            addConstant("None", NONE);
            addConstant("ArrowHead", ARROW_HEAD);
            addConstant("Diamond", DIAMOND);
            addConstant("Oval", OVAL);
            addConstant("StealthArrow", STEALTH_ARROW);
            addConstant("TriangleArrowHead", TRIANGLE_ARROW_HEAD);
        }});
    }

    private ArrowType() {
    }
}
