package com.aspose.page.internal.codecs;

import com.aspose.page.internal.runtime.EnumBase;

public final class DisposeMode extends EnumBase {
    public static final int NONE = 0;
    public static final int PRESERVE = 1;
    public static final int RESTORE = 2;
    public static final int PREVIOUS = 3;
    public static final int UNDEFINED = 4;

    static {
        // The registered numbers must match the int constants above, since names are resolved
        // through this registration.
        EnumBase.register(new EnumRegistration(DisposeMode.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Preserve", 1L);
                addValue("Restore", 2L);
                addValue("Previuos", 3L);
                addValue("Undefined", 4L);
            }
        });
    }

    private DisposeMode() {
    }
}
