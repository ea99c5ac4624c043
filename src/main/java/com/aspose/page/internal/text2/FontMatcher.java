package com.aspose.page.internal.text2;

import java.awt.Font;
import java.util.Map;

/**
 * Matches font names against a map of known fonts. Subclasses may add fonts to the map.
 */
public class FontMatcher {
    protected final Map<String, Font> fontMap;

    public FontMatcher(Map<String, Font> fontMap) {
        this.fontMap = fontMap;
    }

    /**
     * Gets the font known under the name, or null.
     */
    public Font getFont(String name) {
        return fontMap.get(name);
    }

    public boolean containsFont(String name) {
        return fontMap.containsKey(name);
    }
}
