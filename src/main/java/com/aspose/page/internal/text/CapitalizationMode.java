/*
 * Integer constants for capitalization modes, each registered by name with the runtime enum
 * support so a value maps to a display name.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.EnumBase;

public final class CapitalizationMode extends EnumBase
{
    public static final int NONE = 0;

    public static final int SMALL = 1;

    public static final int ALL = 2;

    static
    {
        register(new EnumRegistration(CapitalizationMode.class, Integer.class)
        {
            {
                addConstant("None", NONE);
                addConstant("Small", SMALL);
                addConstant("All", ALL);
            }
        });
    }

    /**
     * The private constructor blocks instances; callers use the int constants directly.
     */
    private CapitalizationMode()
    {
    }

}
