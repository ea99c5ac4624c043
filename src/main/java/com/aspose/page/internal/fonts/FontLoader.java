package com.aspose.page.internal.fonts;

import com.aspose.page.internal.font.TTFontLoader;

/**
 * Loads a TrueType font from a font source.
 */
public class FontLoader extends TTFontLoader
{
}
