package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.fontsearch.FontResolver;

/**
 * Looks fonts up in the given sources first and falls back to the font manager.
 */
public class CompositeFontSource extends FontResolver {
    private final FontCache fontCache;

    /**
     * Initialize new instance of CompositeFontSource.
     * @param sources Sources to get fonts data from.
     */
    public CompositeFontSource(FontSource[] sources) {
        this.fontCache = new FontCache(sources);
    }

    /**
     * Find font by name.
     * @param index Index of the font.
     * @return Returns TrueType font.
     */
    @Override
    public TTFont findFontByName(String name, int index) {
        TTFont font = fontCache.findFont(name, index, false);

        if (font == null) {
            font = FontManager.getInstance().findFontByName(name, index);
        }

        return font;
    }

    /**
     * Find default family font by index.
     * @param index Index of the font.
     * @return Returns TrueType font.
     */
    @Override
    public TTFont findFontByIndex(int index) {
        TTFont font = this.fontCache.findFontByIndex(index);
        if (font == null) {
            font = FontManager.getInstance().findFontByIndex(index);
        }

        return font;
    }

    /**
     * Find default font.
     * @return Returns TrueType font.
     */
    @Override
    public TTFont findDefaultFont() {
        TTFont font = this.fontCache.findDefaultFont();
        if (font == null) {
            font = FontManager.getInstance().findDefaultFont();
        }

        return font;
    }
}
