/*
 * Lists the kinds of colour transform as plain int constants and registers each under a name with
 * EnumBase so a value can be turned back into that name.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;

final /*internal*/ class LutType extends EnumBase
{
    /**
     * The registration runs once when the class loads; a constant added below without an
     * addConstant line has no name to look up.
     */
    static
    {
        register(new EnumRegistration(LutType.class, Integer.class)
        {{ 
            addConstant("MatrixTrc", MATRIX_TRC);
            addConstant("N3DLut", N3D_LUT);
            addConstant("N4DLut", N4D_LUT);
            addConstant("NdLut", ND_LUT);
            addConstant("NamedColor", NAMED_COLOR);
            addConstant("Mpe", MPE);
            addConstant("Monochrome", MONOCHROME);
            addConstant("Unknown", UNKNOWN);
        }});
    }
    
    /**
     * Private so the type is never instantiated; callers use the int constants directly.
     */
    private LutType()
    {
    }
    
    public static final int MATRIX_TRC = 0;
    public static final int N3D_LUT = 1;
    public static final int N4D_LUT = 2;
    public static final int ND_LUT = 3;
    public static final int NAMED_COLOR = 4;
    public static final int MPE = 5;
    public static final int MONOCHROME = 6;
    public static final int UNKNOWN = 0x7FFFFFF;
}
