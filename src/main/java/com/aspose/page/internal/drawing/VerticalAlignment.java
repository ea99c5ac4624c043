/*
 * Integer constants for vertical alignment, registered with EnumBase as Top, Center and Bottom
 * with values 0 to 2; each registered value must stay equal to its int field.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.runtime.EnumBase;

public final class VerticalAlignment extends EnumBase
{
    private VerticalAlignment()
    {
    }

    public static final int TOP = 0;

    public static final int CENTER = TOP + 1;

    public static final int BOTTOM = CENTER + 1;

    static
    {
        // Preparing Enum
        EnumBase.register(new EnumRegistration(VerticalAlignment.class, Integer.class) {

            {
                addConstant("Top", 0L);
                addConstant("Center", 1L);
                addConstant("Bottom", 2L);
            }
        });
    }
}
