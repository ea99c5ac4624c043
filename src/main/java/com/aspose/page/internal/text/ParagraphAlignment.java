/*
 * Integer constants for horizontal paragraph alignment, numbered 0 to 6 and registered with names
 * for the runtime enum support; ParagraphProperties stores one of them under the alignment id.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.EnumBase;

public final class ParagraphAlignment extends EnumBase
{
    public static final int LEFT = 0;

    public static final int CENTER = 1;

    public static final int RIGHT = 2;

    public static final int JUSTIFIED = 3;

    public static final int JUSTIFIED_LOW = 4;

    public static final int DISTRIBUTED = 5;

    public static final int THAI_DISTRIBUTED = 6;

    static
    {
        // Each name must stay paired with the field of the same meaning; ParagraphDefaults uses
        // CENTER as the default alignment.
        register(new EnumRegistration(ParagraphAlignment.class, Integer.class)
        {
            {
                addConstant("Left", LEFT);
                addConstant("Center", CENTER);
                addConstant("Right", RIGHT);
                addConstant("Justified", JUSTIFIED);
                addConstant("JustifiedLow", JUSTIFIED_LOW);
                addConstant("Distributed", DISTRIBUTED);
                addConstant("ThaiDistributed", THAI_DISTRIBUTED);
            }
        });
    }

    private ParagraphAlignment()
    {
    }

}
