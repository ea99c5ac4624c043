package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.EnumBase;

/**
 Types of compound lines
 */
public final class CompoundLineType extends com.aspose.page.internal.runtime.EnumBase {
    /**
      Line is a single line
    */
    public static final int SINGLE_LINE = 0;
    /**
      Line is double line of equal weight
    */
    public static final int DOUBLE_LINES = 1;
    /**
      Line is double line of different weight, thick line first
    */
    public static final int THICK_THIN_DOUBLE_LINES = 2;
    /**
      Line is double line of different weight, thin line first
    */
    public static final int THIN_THICK_DOUBLE_LINES = 3;
    /**
      Line is three lines: thin, thick, thin
    */
    public static final int THIN_THICK_THIN_TRIPLE_LINES = 4;

    static {
        // Registers a name for each int constant. LineFormat applies only the first three.
        EnumBase.register(new EnumRegistration(CompoundLineType.class, Integer.class) {{
            addConstant("SingleLine", SINGLE_LINE);
            addConstant("DoubleLines", DOUBLE_LINES);
            addConstant("ThickThinDoubleLines", THICK_THIN_DOUBLE_LINES);
            addConstant("ThinThickDoubleLines", THIN_THICK_DOUBLE_LINES);
            addConstant("ThinThickThinTripleLines", THIN_THICK_THIN_TRIPLE_LINES);
        }});
    }

    /**
     * Holds constants only; it is never instantiated.
     */
    private CompoundLineType() {
    }
}
