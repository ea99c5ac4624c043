package com.aspose.page.internal.font3;

import java.text.Normalizer;

/**
 * Maps characters for case- and accent-insensitive comparisons.
 */
public final class CharMapper
{
    private CharMapper()
    {
    }

    public static char toUpperChar(char c)
    {
        return Character.toUpperCase(c);
    }

    /**
     * Gets the letter without its diacritics, such as 'E' for 'É'; other characters stay as they are.
     */
    public static char toBaseChar(char c)
    {
        if (c < 0x80)
        {
            return c;
        }
        if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HANGUL_SYLLABLES)
        {
            return c;
        }
        String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
        return decomposed.length() > 0 ? decomposed.charAt(0) : c;
    }
}
