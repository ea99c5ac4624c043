package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The kind of a path point: the start of a figure, the end of a line, a Bezier control or end
 * point; CLOSE_SUBPATH marks the last point of a closed figure.
 */
public final class SegmentType extends EnumBase {
    public static final int START = 0;
    public static final int LINE = 1;
    public static final int BEZIER = 3;
    public static final int CLOSE_SUBPATH = 0x80;

    static {
        EnumBase.register(new EnumRegistration(SegmentType.class, Integer.class) {{
            addConstant("Start", START);
            addConstant("Line", LINE);
            addConstant("Bezier", BEZIER);
            addConstant("CloseSubpath", CLOSE_SUBPATH);
        }});
    }

    private SegmentType() {
    }
}
