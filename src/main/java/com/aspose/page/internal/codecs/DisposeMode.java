/*
 * Holds the five dispose-mode codes as int constants 0 to 4 and, in a static block, registers each
 * with EnumBase under a display name and a long value, with Integer as the underlying type. The
 * private constructor keeps the class from being instantiated.
 */
package com.aspose.page.internal.codecs;

import com.aspose.page.internal.runtime.EnumBase;

public final class DisposeMode extends EnumBase {
    public static final int NONE = 0;
    public static final int PRESERVE = 1;
    public static final int RESTORE = 2;
    public static final int PREVIOUS = 3;
    public static final int UNDEFINED = 4;

    static {
        // Each registered value matches one int constant above, so a new constant needs a matching
        // addConstant call here.
        EnumBase.register(new EnumRegistration(DisposeMode.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Preserve", 1L);
                addConstant("Restore", 2L);
                addConstant("Previuos", 3L);
                addConstant("Undefined", 4L);
            }
        });
    }

    private DisposeMode() {
    }
}
