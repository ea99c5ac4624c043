/*
 * Defines four int flip constants and registers a text name for each with EnumBase when the class
 * loads. HORIZONTAL_AND_VERTICAL is 3, which equals HORIZONTAL | VERTICAL (1 | 2).
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.runtime.EnumBase;

public final class FlipMode extends EnumBase {
    public static final int NONE = 0;
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int HORIZONTAL_AND_VERTICAL = 3;

    static {
        EnumBase.register(new EnumRegistration(FlipMode.class, Integer.class) {{
            addConstant("None", (long) NONE);
            addConstant("Horizontal", (long) HORIZONTAL);
            addConstant("Vertical", (long) VERTICAL);
            addConstant("HorizontalAndVertical", (long) HORIZONTAL_AND_VERTICAL);
        }});
    }

    /**
     * The private constructor means no instances exist; only the int values are used.
     */
    private FlipMode() {
        super();
    }
}
