package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;

/**
 * Parses TrueType and OpenType font data.
 */
public class TrueTypeParser
{
    private final TableLoader loader = new TableLoader();

    /**
     * Parses the face of the source that has the given name, or its first face.
     */
    public TTFont parse(FontSource source, String name)
    {
        return loader.loadFont(source, name);
    }
}
