package com.aspose.page.internal.truetype;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.font.FontSource;
import com.aspose.page.internal.font.TTFontLoader;

/**
 * Creates {@link TTFont} objects from TrueType data.
 */
public class TTFontFactory
{
    /**
     * Creates the font from the data of the source.
     *
     * @param source The TrueType data.
     * @param version The version the data was written with; the data itself tells the tables to read.
     */
    public TTFont createTtf(FontSource source, String version)
    {
        return new TTFontLoader().load(source, null);
    }
}
