package com.aspose.page.internal.text2;

import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringComparerBase;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.TreeMap;

/**
 * Implements font matching functionality.
 */
public final class FontCache extends FontMatcher {
    /**
     * Keyed by family name with case-insensitive ordinal order. The first font seen for a family
     * wins.
     */
    static TreeMap<String, Font> fonts = new TreeMap<String, Font>(StringComparerBase.getOrdinalIgnoreCase());
    private static Font defaultFont;

    static {
        for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            String fontName = font.getFamily();

            if (!fonts.containsKey(fontName)) {
                fonts.put(fontName, font);
            }
        }

        // A font with an empty name resolves to the JVM's fallback family. addFallbackFont uses it
        // as the "not found" reference.
        defaultFont = new Font("", Font.PLAIN, 1);
    }

    public FontCache() {
        super(fonts);
    }

    /**
     * Rescans installed fonts into a new map and rebuilds the reference font.
     */
    public static void reload() {
        fonts = new TreeMap<String, Font>(StringComparerBase.getOrdinalIgnoreCase());

        for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            String fontName = font.getFamily();

            if (!fonts.containsKey(fontName)) {
                fonts.put(fontName, font);
            }
        }

        defaultFont = new Font("", Font.PLAIN, 1);
    }

    @Override
    public Font getFont(String name) {
        Font cachedFont = super.getFont(name);

        if (cachedFont == null) {
            cachedFont = addFallbackFont(name);
        }

        return cachedFont;
    }

    @Override
    public boolean containsFont(String name) {
        boolean exists = super.containsFont(name);

        if (!exists) {
            exists = addFallbackFont(name) != null;
        }

        return exists;
    }

    /**
     * Caches a font for the given name unless it resolves to the default family.
     *
     * @param name Name of the font to match.
     * @return Cached font with the requested name, or null if it resolves to the default family.
     */
    private Font addFallbackFont(String name) {
        // AWT maps an unknown name to the fallback family, so equal families mean a miss. A hit is
        // stored under the requested name, so later lookups find it directly.
        Font font = new Font(name, Font.PLAIN, 1);

        if (!ObjectUtils.equals(font.getFamily(), defaultFont.getFamily())) {
            super.fontMap.put(name, font);
            return font;
        } else {
            return null;
        }
    }
}
