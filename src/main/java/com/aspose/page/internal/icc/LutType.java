package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;

final /*internal*/ class LutType extends EnumBase
{
    static
    {
        register(new EnumRegistration(LutType.class, Integer.class)
        {{ 
            add("MatrixTrc", MATRIX_TRC);
            add("N3DLut", N3D_LUT);
            add("N4DLut", N4D_LUT);
            add("NdLut", ND_LUT);
            add("NamedColor", NAMED_COLOR);
            add("Mpe", MPE);
            add("Monochrome", MONOCHROME);
            add("Unknown", UNKNOWN);
        }});
    }
    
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
