/*
 * Holds integer constants for operating system kinds. A static block registers each value with
 * EnumBase under a display name. The private constructor means no instances exist.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Describes type of Operating System.
 */
public final class OsType extends EnumBase
{

    /**
     * Windows.
     */
    public static final int WINDOWS = 0;
    /**
     * Unix.
     */
    public static final int UNIX = 1;

    public static final int MAC_OS = 2;

    public static final int IBM_I = 3;
    /** Mainframe operating system */
    public static final int Z_OS = 4;

    private OsType() {}

    static
    {
        // Each addConstant pairs a number with a name. A new constant is known by name only when
        // it gets its own line here with the same number.
        com.aspose.page.internal.runtime.EnumBase.register(new com.aspose.page.internal.runtime.EnumBase.EnumRegistration(com.aspose.page.internal.codec2.OsType.class, Integer.class) { {
            addConstant("Windows", (long)0);
            addConstant("Unix", (long)1);
            addConstant("MacOS", (long)2);
            addConstant("IbmI", (long)3);
            addConstant("Z_OS", (long)4);
        } });
    }

}
