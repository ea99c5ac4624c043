/*
 * Enumeration of output profiles as int constants 0 to 4, registered by display name with
 * EnumBase.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.runtime.EnumBase;

public final class OutputProfile extends EnumBase {
    public static final int EMAIL = 0;
    public static final int SCREEN = 1;
    public static final int PRINT = 2;
    public static final int HIGH_QUALITY_PRINT = 3;
    public static final int NONE = 4;

    /**
     * Private constructor, so only the static int constants are used.
     */
    private OutputProfile() {
    }

    static {
        // The registered numbers must match the int constants above, one for one.
        EnumBase.register(new EnumBase.EnumRegistration(OutputProfile.class, Integer.class) {
            {
                addConstant("Email", 0L);
                addConstant("Screen", 1L);
                addConstant("Print", 2L);
                addConstant("HighQualityPrint", 3L);
                addConstant("None", 4L);
            }
        });
    }
}
