/*
 * Integer constants for layout kinds; the static block registers each name with the value of the
 * matching public field, and value 1 is not used.
 */
package com.aspose.page.internal.marshal;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Layout kind values, registered with their names.
 */
public final class LayoutKind extends EnumBase {
    static {
        register(new EnumRegistration(LayoutKind.class, Integer.class) {
            {
                addConstant("Auto", 3L);
                addConstant("Explicit", 2L);
                addConstant("Sequential", 0L);
            }
        });
    }

    public static final int sequential = 0;

    public static final int explicit = 2;

    public static final int auto = 3;
}
