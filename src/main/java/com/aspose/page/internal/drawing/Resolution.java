/*
 * Integer constants for three resolutions, DPI_72, DPI_300 and DPI_600 with values 0 to 2,
 * registered with EnumBase as Dpi72, Dpi300 and Dpi600; each registered value must stay equal to
 * its field.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.runtime.EnumBase;

public final class Resolution extends EnumBase
{
    private Resolution()
    {
    }

    public static final int DPI_72 = 0;

    public static final int DPI_300 = DPI_72 + 1;

    public static final int DPI_600 = DPI_300 + 1;

    static
    {
        // Preparing Enum
        EnumBase.register(new EnumRegistration(Resolution.class, Integer.class) {

            {
                addConstant("Dpi72", 0L);
                addConstant("Dpi300", 1L);
                addConstant("Dpi600", 2L);
            }
        });
    }
}
