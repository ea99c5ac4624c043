/*
 * Integer constants for kinds of text script; RunProperties.getFontByType uses them to choose the
 * matching font and throws for any other value.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Values 0 to 3 match the four switch cases in getFontByType, so a new script needs a new case
 * there as well.
 */
public final class TextScript extends EnumBase
{
    public static final int LATIN = 0;

    public static final int EAST_ASIAN = 1;

    public static final int SYMBOL = 2;

    public static final int COMPLEX_SCRIPT = 3;

    static
    {
        register(new EnumRegistration(TextScript.class, Integer.class)
        {
            {
                addConstant("Latin", LATIN);
                addConstant("EastAsian", EAST_ASIAN);
                addConstant("Symbol", SYMBOL);
                addConstant("ComplexScript", COMPLEX_SCRIPT);
            }
        });
    }

    private TextScript()
    {
    }

}
