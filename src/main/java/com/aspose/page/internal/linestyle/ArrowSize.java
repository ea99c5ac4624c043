package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.EnumBase;

/**
 Arrow size. Arrow size for arrows and diamond shapes
 */
public final class ArrowSize extends com.aspose.page.internal.runtime.EnumBase {
    /**
      Small diamond or arrow
    */
    public static final int SMALL = 0;
    /**
      Large diamond or arrow
    */
    public static final int LARGE = 1;
    /**
      Medium diamond or arrow
    */
    public static final int MEDIUM = 2;

    static {
        // Registers a name for each int constant; note that LARGE is 1 and MEDIUM is 2.
        EnumBase.register(new EnumRegistration(ArrowSize.class, Integer.class) {{
            addConstant("Small", SMALL);
            addConstant("Large", LARGE);
            addConstant("Medium", MEDIUM);
        }});
    }

    /**
     * Holds constants only; it is never instantiated.
     */
    private ArrowSize() {
    }
}
