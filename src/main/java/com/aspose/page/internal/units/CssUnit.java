package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Unit ids are compared as plain ints throughout the unit classes. LengthNumeric accepts 9 to 15
 * and 27, and ViewportRelativeNumeric accepts 5 to 8 and 14.
 */
public final class CssUnit extends EnumBase {
    public static final int EM = (int) 1;
    public static final int EX = (int) 2;
    public static final int CH = (int) 3;
    public static final int REM = (int) 4;
    public static final int VW = (int) 5;
    public static final int VH = (int) 6;
    public static final int VMIN = (int) 7;
    public static final int VMAX = (int) 8;
    public static final int CM = (int) 9;
    public static final int MM = (int) 10;
    public static final int Q = (int) 11;
    public static final int IN = (int) 12;
    public static final int PC = (int) 13;
    public static final int PT = (int) 14;
    public static final int PX = (int) 15;
    public static final int DEG = (int) 16;
    public static final int GRAD = (int) 17;
    public static final int RAD = (int) 18;
    public static final int TURN = (int) 19;
    public static final int S = (int) 20;
    public static final int MS = (int) 21;
    public static final int HZ = (int) 22;
    public static final int KHZ = (int) 23;
    public static final int DPI = (int) 24;
    public static final int DPCM = (int) 25;
    public static final int DPPX = (int) 26;
    public static final int PERCENTAGE = (int) 27;
    
    
    private CssUnit() {
    }
    
    
    static {
        // Each registered name must keep the value of its matching constant above, or name lookups
        // and the int ids disagree.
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
