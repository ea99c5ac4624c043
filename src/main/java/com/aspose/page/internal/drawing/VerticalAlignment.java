package com.aspose.page.internal.drawing;

import com.aspose.page.internal.runtime.EnumBase;

public final class VerticalAlignment extends EnumBase
{
    private VerticalAlignment()
    {
    }

    /**
     * These constants must match the values registered by name below.
     */
    public static final int TOP = 0;

    public static final int CENTER = TOP + 1;

    public static final int BOTTOM = CENTER + 1;

    static
    {
        // Preparing Enum
        EnumBase.register(new EnumRegistration(VerticalAlignment.class, Integer.class) {

            {
                addValue("Top", 0L);
                addValue("Center", 1L);
                addValue("Bottom", 2L);
            }
        });
    }
}
