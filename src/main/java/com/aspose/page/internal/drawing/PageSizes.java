/*
 * Registers one integer constant, A4 with value 0, through EnumBase; the private constructor
 * prevents instances.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.runtime.EnumBase;

public final class PageSizes extends EnumBase
{
    private PageSizes()
    {
    }

    public static final int A4 = 0;

    static
    {
        // Preparing Enum
        EnumBase.register(new EnumRegistration(PageSizes.class, Integer.class) {

            {
                addConstant("A4", 0L);
            }
        });
    }
}
