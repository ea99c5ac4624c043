/*
 * Defines six int blend-mode constants, 0 to 5, and registers a text name for each with EnumBase
 * when the class loads.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.runtime.EnumBase;

public final class BlendMode extends EnumBase {
    public static final int DARKEN = 0;
    public static final int DARKEN_LESS = 1;
    public static final int LIGHTEN = 2;
    public static final int LIGHTEN_LESS = 3;
    /**
     * NONE is 4, not 0, so an int field left at its default of 0 reads as DARKEN.
     */
    public static final int NONE = 4;
    public static final int NORM = 5;

    static {
        EnumBase.register(new EnumRegistration(BlendMode.class, Integer.class) {{
            addConstant("Darken", (long) DARKEN);
            addConstant("DarkenLess", (long) DARKEN_LESS);
            addConstant("Lighten", (long) LIGHTEN);
            addConstant("LightenLess", (long) LIGHTEN_LESS);
            addConstant("None", (long) NONE);
            addConstant("Norm", (long) NORM);
        }});
    }

    /**
     * The private constructor means no instances exist; only the int values are used.
     */
    private BlendMode() {
        super();
    }
}
