/*
 * Integer constants for vertical text anchoring, registered with names for the runtime enum
 * support; ParagraphDefaults uses BASELINE as the default font alignment.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.EnumBase;

public final class TextAnchor extends EnumBase
{
    public static final int AUTOMATIC = 0;

    public static final int TOP = 1;

    public static final int CENTER = 2;

    public static final int BASELINE = 3;

    public static final int BOTTOM = 4;

    static
    {
        // Names pair with the fields of the same meaning, numbered 0 to 4, and register once, when
        // the class loads.
        register(new EnumRegistration(TextAnchor.class, Integer.class)
        {
            {
                addConstant("Automatic", AUTOMATIC);
                addConstant("Top", TOP);
                addConstant("Center", CENTER);
                addConstant("Baseline", BASELINE);
                addConstant("Bottom", BOTTOM);
            }
        });
    }

    private TextAnchor()
    {
    }

}
