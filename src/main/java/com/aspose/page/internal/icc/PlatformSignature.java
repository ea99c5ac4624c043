/*
 * Declares named long platform codes as public constants. A static initializer registers each one
 * with EnumBase, using Long as the underlying type. The private constructor blocks instances, and
 * Unknown maps to 0.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;

final class PlatformSignature extends EnumBase {

    public static final long macintoshPlatform = 1095782476L;
    public static final long microsoftPlatform = 1297303124L;
    public static final long solarisPlatform = 1398099543L;
    public static final long sgiPlatform = 1397180704L;
    public static final long taligentPlatform = 1413959252L;
    public static final long unknownPlatform = 0L;

    static {
        EnumBase.register(new EnumBase.EnumRegistration(PlatformSignature.class, Long.class) {

            {
                addConstant("Macintosh", 1095782476L);
                addConstant("Microsoft", 1297303124L);
                addConstant("Solaris", 1398099543L);
                addConstant("Sgi", 1397180704L);
                addConstant("Taligent", 1413959252L);
                addConstant("Unknown", 0L);
            }
        });
    }

    private PlatformSignature() {}
}
