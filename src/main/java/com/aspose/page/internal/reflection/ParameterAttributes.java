/*
 * Bit-flag constants held as plain ints. The static block registers the same values with EnumBase
 * under display names, so they can be looked up or formatted by name. The registered values must
 * stay in step with the int fields.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

@Flags
public final class ParameterAttributes
    extends EnumBase {
    private ParameterAttributes() {
    }

    public static final int none = 0;
    public static final int specialName = 0x200;

    /**
     * 0xF400 is the OR of 0x0400, 0x1000, 0x2000, 0x4000 and 0x8000, so it covers rtSpecialName
     * through reserved4 but not specialName.
     */
    public static final int reservedMask = 0xF400;
    public static final int rtSpecialName = 0x0400;
    public static final int hasDefault = 0x1000;
    public static final int reserved2 = 0x2000;
    public static final int reserved3 = 0x4000;
    public static final int reserved4 = 0x8000;

    static {
        // The values are widened to long for registration, but the registered type is Integer.
        EnumBase.register(new EnumBase.RegistrationEntry(ParameterAttributes.class,
            Integer.class) {
            {
                addConstant("None", (long) 0);
                addConstant("SpecialName", (long) 0x0200);
                addConstant("ReservedMask", (long) 0xF400);
                addConstant("RTSpecialName", (long) 0x0400);
                addConstant("HasDefault", (long) 0x1000);
                addConstant("Reserved2", (long) 0x2000);
                addConstant("Reserved3", (long) 0x4000);
                addConstant("Reserved4", (long) 0x8000);
            }
        });
    }
}
