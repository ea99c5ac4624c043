/*
 * Token type constants registered with EnumBase. WORD and SPACE share the values of
 * ElementKind.WORD and ElementKind.SPACE, so token types and element kinds can be switched on and
 * compared interchangeably.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.runtime.EnumBase;

public final class TokenKind extends EnumBase
{
    /// <summary>
    /// An actual word
    /// </summary>
    public static final int WORD = 0;

    /// <summary>
    /// The space
    /// </summary>
    public static final int SPACE = 1;

    private TokenKind()
    {
    }

    static
    {
        register(new EnumRegistration(TokenKind.class, Integer.class)
        {
            {
                addConstant("Word", (long) WORD);
                addConstant("Space", (long) SPACE);
            }
        });
    }
}
