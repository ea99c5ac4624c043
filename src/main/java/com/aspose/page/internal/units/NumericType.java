/*
 * Defines codes 1 to 8 for kinds of CSS numeric value; Numeric.getTypeId returns them, and
 * Numeric.add and subtract use their numbers as case labels. A static block registers a display
 * name for each code with EnumBase, with numbers matching the constants.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

public final class NumericType extends EnumBase {
    public static final int FONT_RELATIVE = 1;
    public static final int VIEWPORT_RELATIVE = 2;
    public static final int LENGTH = 3;
    public static final int ANGLE = 4;
    public static final int TIME = 5;
    public static final int FREQUENCY = 6;
    public static final int RESOLUTION = 7;
    public static final int PERCENTAGE = 8;
    
    
    /**
     * Private, so the class is never instantiated.
     */
    private NumericType() {
    }
    
    
    static {
        EnumBase.register(new NamedValue(NumericType.class, Integer.class) {
            {
                addConstant("FontRelative", 1L);
                addConstant("ViewportRelative", 2L);
                addConstant("Length", 3L);
                addConstant("Angle", 4L);
                addConstant("Time", 5L);
                addConstant("Frequency", 6L);
                addConstant("Resolution", 7L);
                addConstant("Percentage", 8L);
            }
        });
    }
}
