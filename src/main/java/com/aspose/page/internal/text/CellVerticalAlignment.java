/*
 * Integer constants for the vertical alignment of cell content, numbered 0 to 4 and registered
 * with names so the runtime enum support can map between the two.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.EnumBase;

public final class CellVerticalAlignment extends EnumBase
{
    public static final int TOP = 0;

    public static final int CENTER = 1;

    public static final int BOTTOM = 2;

    public static final int JUSTIFIED = 3;

    public static final int DISTRIBUTED = 4;

    static
    {
        // Registration runs once, when the class loads; each name passed to addConstant pairs with
        // the field of the same meaning.
        register(new EnumRegistration(CellVerticalAlignment.class, Integer.class)
        {
            {
                addConstant("Top", TOP);
                addConstant("Center", CENTER);
                addConstant("Bottom", BOTTOM);
                addConstant("Justified", JUSTIFIED);
                addConstant("Distributed", DISTRIBUTED);
            }
        });
    }

    private CellVerticalAlignment()
    {
    }

}
