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
    public static final int ANCHOR_MASK = 240;

    private LineCap() {
    }

    static {
        EnumBase.register(new EnumRegistration(LineCap.class, Integer.class) {{
            addValue("Flat", FLAT);
            addValue("Square", SQUARE);
            addValue("Round", ROUND);
            addValue("Triangle", TRIANGLE);
            addValue("NoAnchor", NO_ANCHOR);
            addValue("SquareAnchor", SQUARE_ANCHOR);
            addValue("RoundAnchor", ROUND_ANCHOR);
            addValue("DiamondAnchor", DIAMOND_ANCHOR);
            addValue("ArrowAnchor", ARROW_ANCHOR);
            addValue("Custom", CUSTOM);
            addValue("AnchorMask", ANCHOR_MASK);
        }});
    }
}
