package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;

/**
 * Loads a {@link TTFont} from a font source.
 */
public class TTFontLoader
{
    private final TableLoader loader = new TableLoader();

    /**
     * Loads the face of the source that has the given name, or its first face.
     */
    public TTFont load(FontSource source, String name)
    {
        return loader.loadFont(source, name);
    }
}
