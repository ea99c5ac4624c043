/*
 * Integer constants for character-set choices, with a static block that registers each name and
 * its value with EnumBase; the registered values match the public int fields.
 */
package com.aspose.page.internal.marshal;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Character set values, registered with their names.
 */
public final class CharSet extends EnumBase {
    static {
        register(new EnumRegistration(CharSet.class, Integer.class) {
            {
                addConstant("Ansi", 2L);
                addConstant("Auto", 4L);
                addConstant("None", 1L);
                addConstant("Unicode", 3L);
            }
        });
    }

    public static final int none = 1;

    public static final int ansi = 2;

    public static final int auto = 4;

    public static final int unicode = 3;
}
