/*
 * Integer codes for the kinds of shape fill, registered with EnumBase under readable names so that
 * values and names can be mapped to each other. The class holds only constants and cannot be
 * instantiated.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Any one of these enumeration constants allows to specify particular fill
 * type.
 */
public final class FillType extends EnumBase
{

    public static final int SOLID = 0;

    /**
     * The gradient kinds use codes 0x10, 0x12 and 0x13; no constant here has 0x11.
     */
    public static final int LINEAR_GRADIENT = 0x10;

    public static final int RADIAL_GRADIENT = 0x12;

    public static final int FOCAL_RADIAL_GRADIENT = 0x13;

    /**
     * The bitmap kinds take the four consecutive codes 0x40 to 0x43.
     */
    public static final int REPEATING_BITMAP = 0x40;

    public static final int CLIPPED_BITMAP = 0x41;

    public static final int NON_SMOOTHED_REPEATING_BITMAP = 0x42;

    public static final int NON_SMOOTHED_CLIPPED_BITMAP = 0x43;

    static
    {
        EnumBase.register(new EnumBase.EnumRegistration(FillType.class, Integer.class)
        {
            {
                addConstant("Solid", SOLID);
                addConstant("LinearGradient", LINEAR_GRADIENT);
                addConstant("RadialGradient", RADIAL_GRADIENT);
                addConstant("FocalRadialGradient", FOCAL_RADIAL_GRADIENT);
                addConstant("RepeatingBitmap", REPEATING_BITMAP);
                addConstant("ClippedBitmap", CLIPPED_BITMAP);
                addConstant("NonSmoothedRepeatingBitmap", NON_SMOOTHED_REPEATING_BITMAP);
                addConstant("NonSmoothedClippedBitmap", NON_SMOOTHED_CLIPPED_BITMAP);
            }
        });
    }

    private FillType()
    {
    }
}
