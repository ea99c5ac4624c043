/*
 * Holds integer codes 0, 1 and 2 for visibility states and registers each with EnumBase under a
 * display name when the class initializes.
 */
package com.aspose.page.internal.text2;

import com.aspose.page.internal.runtime.EnumBase;

public final class VisibilityMode
{
    public static final int NONE = 0;

    public static final int SHOW = 1;

    public static final int HIDE = 2;

    static {
        EnumBase.register(new EnumBase.SimpleEnum(VisibilityMode.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Show", 1L);
                addConstant("Hide", 2L);
            }
        });
    }
}
