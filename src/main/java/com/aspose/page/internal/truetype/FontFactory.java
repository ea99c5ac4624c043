package com.aspose.page.internal.truetype;

import com.aspose.page.internal.font2.TrueTypeFont2;
import com.aspose.page.internal.fonts.FontHelper;
import com.aspose.page.internal.postscript.PsDictionary;

/**
 * Creates fonts from TrueType fonts built by the font converters.
 */
public final class FontFactory
{
    private FontFactory()
    {
    }

    /** Splits a font name into name, size and second part. */
    public static Object[] parseFontName(String name)
    {
        return FontHelper.parseFontName(name);
    }

    /** Creates the DrFont and AWT font of a TrueType font. */
    public static Object[] createFont(TrueTypeFont2 font, float size, int style, PsDictionary ttfFile, boolean longTerm, boolean valid)
    {
        return FontHelper.createFont(font, size, style, ttfFile, longTerm, valid);
    }
}
