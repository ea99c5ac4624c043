package com.aspose.page.internal.fonts;

import com.aspose.page.internal.encoding.FontEncoding;
import com.aspose.page.internal.font2.TrueTypeFont2;
import com.aspose.page.internal.font4.FontUtils;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsName;

/**
 * The font helpers the font converters use, as {@link FontUtils} gives them.
 */
public final class FontHelper
{
    private FontHelper()
    {
    }

    /** Gets the encoding of an encoding array and its name, as FontUtils.resolveEncodingName. */
    public static Object[] resolveEncoding(PsArray encoding)
    {
        return FontUtils.resolveEncodingName(encoding);
    }

    /** Splits a font name into name, size and second part, as FontUtils.parseFontSpec. */
    public static Object[] parseFontName(String name)
    {
        return FontUtils.parseFontSpec(name);
    }

    /** Creates the DrFont and AWT font of a TrueType font, as FontUtils.buildAwtFont. */
    public static Object[] createFont(TrueTypeFont2 font, float size, int style, PsDictionary ttfFile, boolean longTerm, boolean valid)
    {
        return FontUtils.buildAwtFont(font, size, style, ttfFile, longTerm, valid);
    }

    /** Gets the character of a glyph name, as FontUtils.resolveGlyphChar. */
    public static char mapGlyphToChar(PsName glyphName, PsDictionary glyphNames2Unicode, FontEncoding encoding)
    {
        return FontUtils.resolveGlyphChar(glyphName, glyphNames2Unicode, encoding);
    }
}
