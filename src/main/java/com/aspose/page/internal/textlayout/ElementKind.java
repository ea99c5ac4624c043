package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.runtime.EnumBase;

/// <summary>
/// The type for text line elements.
/// </summary>
public final class ElementKind extends EnumBase
{
    /// <summary>
    /// An actual word
    /// </summary>
    public static final int WORD = 0;

    /// <summary>
    /// The space
    /// </summary>
    public static final int SPACE = 1;

    /// <summary>
    /// Special symbols, like new line
    /// </summary>
    public static final int SPECIAL_SYMBOLS = 2;

    private ElementKind()
    {
    }

    static
    {
        register(new EnumRegistration(ElementKind.class, Integer.class)
        {
            {
                // Registers the names for WORD 0, SPACE 1 and SPECIAL_SYMBOLS 2. Values 0 and 1
                // equal TokenKind's, which the tokenizer and element factory rely on when mixing
                // both sets.
                addConstant("Word", (long) WORD);
                addConstant("Space", (long) SPACE);
                addConstant("SpecialSymbols", (long) SPECIAL_SYMBOLS);
            }
        });
    }
}
