/*
 * Int constants naming EOT header versions, registered with EnumBase under display names;
 * EotDecoder compares toVersionIndex results against them.
 */
package com.aspose.page.internal.eot;

import com.aspose.page.internal.runtime.EnumBase;

public final class EotVersion extends EnumBase {
    public static final int UNKNOWN = 0;

    public static final int VERSION10 = 1;

    public static final int VERSION21 = 2;


    public static final int VERSION22 = 3;

    static {
        EnumBase.register(new EnumBase.EnumRegistration(EotVersion.class, Integer.class) {
            {
                this.addConstant("Unknown", 0L);
                this.addConstant("Version10", 1L);
                this.addConstant("Version21", 2L);
                this.addConstant("Version22", 3L);
            }
        });
    }

    /**
     * Private constructor, since the class only carries constants.
     */
    private EotVersion() {
    }
}
