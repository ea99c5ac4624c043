/*
 * Gives line-cap codes as int constants, registered with EnumBase by name when the class is
 * initialized. Plain caps take 0 to 3, anchors 16 to 20, and Custom 255.
 */
package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * How the ends of lines are drawn, numbered as in GDI+ (anchors from 0x10).
 */
public final class LineCap extends EnumBase {

    public static final int FLAT = 0;
    public static final int SQUARE = 1;
    public static final int ROUND = 2;
    public static final int TRIANGLE = 3;
    public static final int NO_ANCHOR = 16;
    public static final int SQUARE_ANCHOR = 17;
    public static final int ROUND_ANCHOR = 18;
    public static final int DIAMOND_ANCHOR = 19;
    public static final int ARROW_ANCHOR = 20;
    public static final int CUSTOM = 255;
    /**
     * This is 0xF0. A code & ANCHOR_MASK gives 0 for Flat to Triangle, 16 for anchors (20 & 240 =
     * 16) and 240 for CUSTOM, so the mask cannot tell Custom from an anchor.
     */
    public static final int ANCHOR_MASK = 240;

    private LineCap() {
    }

    static {
        EnumBase.register(new EnumRegistration(LineCap.class, Integer.class) {{
            addConstant("Flat", FLAT);
            addConstant("Square", SQUARE);
            addConstant("Round", ROUND);
            addConstant("Triangle", TRIANGLE);
            addConstant("NoAnchor", NO_ANCHOR);
            addConstant("SquareAnchor", SQUARE_ANCHOR);
            addConstant("RoundAnchor", ROUND_ANCHOR);
            addConstant("DiamondAnchor", DIAMOND_ANCHOR);
            addConstant("ArrowAnchor", ARROW_ANCHOR);
            addConstant("Custom", CUSTOM);
            addConstant("AnchorMask", ANCHOR_MASK);
        }});
    }
}
