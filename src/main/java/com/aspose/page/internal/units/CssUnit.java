/*
 * Defines CSS unit codes as int constants instead of an enum, so units travel as plain ints and
 * other classes switch on them directly. The codes run from 1 to 27 without gaps. They are grouped
 * as font-relative, viewport-relative, absolute length, angle, time, frequency, resolution and
 * finally percentage. A static block registers a display name for each code with EnumBase.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

public final class CssUnit extends EnumBase {
    public static final int EM = 1;
    public static final int EX = 2;
    public static final int CH = 3;
    public static final int REM = 4;
    public static final int VW = 5;
    public static final int VH = 6;
    public static final int VMIN = 7;
    public static final int VMAX = 8;
    public static final int CM = 9;
    public static final int MM = 10;
    public static final int Q = 11;
    public static final int IN = 12;
    public static final int PC = 13;
    public static final int PT = 14;
    public static final int PX = 15;
    public static final int DEG = 16;
    public static final int GRAD = 17;
    public static final int RAD = 18;
    public static final int TURN = 19;
    public static final int S = 20;
    public static final int MS = 21;
    public static final int HZ = 22;
    public static final int KHZ = 23;
    public static final int DPI = 24;
    public static final int DPCM = 25;
    public static final int DPPX = 26;
    public static final int PERCENTAGE = 27;
    
    
    /**
     * Private so no instance is ever created; only the static codes are used.
     */
    private CssUnit() {
    }
    
    
    static {
        // Each name is registered with the same number as its int constant above, passed as a
        // long; a new unit needs both a constant and a matching entry here, or the two sets drift
        // apart.
        EnumBase.register(new NamedValue(CssUnit.class, Integer.class) {
            {
                addConstant("Em", 1L);
                addConstant("Ex", 2L);
                addConstant("Ch", 3L);
                addConstant("Rem", 4L);
                addConstant("Vw", 5L);
                addConstant("Vh", 6L);
                addConstant("Vmin", 7L);
                addConstant("Vmax", 8L);
                addConstant("Cm", 9L);
                addConstant("Mm", 10L);
                addConstant("Q", 11L);
                addConstant("In", 12L);
                addConstant("Pc", 13L);
                addConstant("Pt", 14L);
                addConstant("Px", 15L);
                addConstant("Deg", 16L);
                addConstant("Grad", 17L);
                addConstant("Rad", 18L);
                addConstant("Turn", 19L);
                addConstant("S", 20L);
                addConstant("Ms", 21L);
                addConstant("Hz", 22L);
                addConstant("KHz", 23L);
                addConstant("Dpi", 24L);
                addConstant("Dpcm", 25L);
                addConstant("Dppx", 26L);
                addConstant("Percentage", 27L);
            }
        });
    }
}
