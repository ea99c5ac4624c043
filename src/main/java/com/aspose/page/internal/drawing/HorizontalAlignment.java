/*
 * Integer constants for horizontal alignment, registered with EnumBase as Left, Center, Right and
 * Justify with values 0 to 3; the fields are plain ints, so each registered value must stay equal
 * to its field.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.runtime.EnumBase;

public final class HorizontalAlignment extends EnumBase
{
    private HorizontalAlignment()
    {
    }

    public static final int LEFT = 0;

    public static final int CENTER = LEFT + 1;

    public static final int RIGHT = CENTER + 1;

    public static final int JUSTIFY = RIGHT + 1;

    static
    {
        // Preparing Enum
        EnumBase.register(new EnumRegistration(HorizontalAlignment.class, Integer.class) {

            {
                addConstant("Left", 0L);
                addConstant("Center", 1L);
                addConstant("Right", 2L);
                addConstant("Justify", 3L);
            }
        });
    }
}
