/*
 * Defines integer codes 0 through 5 for text anti-aliasing modes and, in a static initializer,
 * registers each with EnumBase under a display name.
 */
package com.aspose.page.internal.text2;

import com.aspose.page.internal.runtime.EnumBase;

public final class TextAntiAliasMode {
    public static final int SYSTEM_DEFAULT = 0;

    public static final int SINGLE_BIT_GRID_FIT = 1;

    public static final int SINGLE_BIT = 2;

    public static final int ANTI_ALIAS_GRID_FIT = 3;

    public static final int ANTI_ALIAS = 4;

    public static final int CLEARTYPE_GRID_FIT = 5;

    static {
        // Each registered name and value must stay in step with the int constant of the same
        // number above.
        EnumBase.register(new EnumBase.SimpleEnum(TextAntiAliasMode.class, Integer.class) {
            {
                addConstant("SystemDefault", 0L);
                addConstant("SingleBitPerPixelGridFit", 1L);
                addConstant("SingleBitPerPixel", 2L);
                addConstant("AntiAliasGridFit", 3L);
                addConstant("AntiAlias", 4L);
                addConstant("ClearTypeGridFit", 5L);
            }
        });
    }
}
