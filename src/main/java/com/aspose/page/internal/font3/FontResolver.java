/*
 * Turns a TrueType font description into a TextRun, preferring the font's own file and falling
 * back to installed fonts. Unless the font's source lies in a system font folder, resolveFont
 * registers it with the caller's FontCache and uses the family found there. Any exception, or a
 * missing family, drops to resolveFontByName. That method first builds the run from the family
 * name as given. Only if that throws a RootException does it pick an installed family from a
 * static name map, with a style that family offers.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.fontcollections.InstalledFontCollection;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.font.NamedFontSource;
import com.aspose.page.internal.geometry2.FontFamily;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ExceptionBase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves one family/style or custom embedded font to a text-geometry font.
 */
public class FontResolver {

    private FontResolver() {
    }

    /**
     * Filled once at class load from the installed font collection, so fonts installed later are
     * not seen. For duplicate names, the last family put wins.
     */
    private static final Map<String, FontFamily> fontsByName = buildFontMap();


    public static TextRun resolveFont(TTFont sourceFont, float pointSize, int style, FontCache cache) {
        if (!isSystemFont(sourceFont)) {
            try {
                FontFamily embeddedFont = cache.findTrueTypeFont(sourceFont);
                if (embeddedFont != null) {
                    // The requested style is narrowed to one the embedded family offers before the
                    // run is built.
                    return new TextRun(embeddedFont, pointSize, pickStyle(embeddedFont, style), 3);
                }
            } catch (Exception ex) {
                // Fall back to family/style resolution.
            }
        }
        return resolveFontByName(sourceFont.getFamilyName(), pointSize, style);
    }

    public static TextRun resolveDrFont(DrFont font, FontCache cache) {
        return resolveFont(font.getTrueTypeFont(), font.getSizePoints(), font.getStyle(), cache);
    }


    /**
     * The family name is tried as given first. If the run constructor throws a
     * RootException, a fallback family from findFamily is used with a style it supports.
     */
    public static TextRun resolveFontByName(String familyName, float pointSize, int style) {
        try {
            return new TextRun(familyName, pointSize, style, 3);
        } catch (RootException ex) {
            // Fall through to family resolution below.
        }

        FontFamily match = findFamily(familyName);
        int chosenStyle = pickStyle(match, style);
        return new TextRun(match.getName(), pointSize, chosenStyle, 3);
    }

    /**
     * Fallback order: the requested name, then Times New Roman, then any installed family. With an
     * empty map it throws instead of returning null.
     */
    private static FontFamily findFamily(String name) {
        FontFamily match = lookupFont(name);
        if (match == null) {
            match = lookupFont("Times New Roman");
        }
        if (match == null) {
            match = firstInstalledFont();
        }
        if (match == null) {
            throw new ExceptionBase("No fonts are installed on the system.");
        }
        return match;
    }

    /**
     * Chooses a style the family supports: the preferred one, then its partner styles, then the
     * lowest available. For example, preferred 2 on a family offering only 0 and 3 returns 3, and
     * preferred 3 with only 0 and 1 returns 1.
     */
    private static int pickStyle(FontFamily font, int preferred) {
        if (font.isStyleAvailable(preferred)) {
            return preferred;
        }

        switch (preferred) {
            case 1:
            case 2:
                if (font.isStyleAvailable(3)) return 3;
                break;
            case 3:
                if (font.isStyleAvailable(2)) return 2;
                if (font.isStyleAvailable(1)) return 1;
                break;
        }

        // Otherwise take the first available style in numeric order.
        if (font.isStyleAvailable(0)) return 0;
        if (font.isStyleAvailable(1)) return 1;
        if (font.isStyleAvailable(2)) return 2;
        if (font.isStyleAvailable(3)) return 3;

        // Reached only when none of the styles 0 to 3 is available.
        throw new ExceptionBase("No fonts of this family are available.");
    }

    private static FontFamily lookupFont(String name) {
        return fontsByName.get(name);
    }

    private static FontFamily firstInstalledFont() {
        // HashMap iteration order is unspecified, so which family comes back is arbitrary; any
        // entry serves as a last resort.
        for (FontFamily font : fontsByName.values()) {
            return font;
        }
        return null;
    }

    /**
     * True only for a named source whose non-empty containing folder equals one of the entries from
     * getSystemFolders. Any other source type gives false.
     */
    private static boolean isSystemFont(TTFont font) {
        if (!(font.getFontSource() instanceof NamedFontSource)) {
            return false;
        }
        NamedFontSource source = (NamedFontSource) font.getFontSource();
        String name = source.getName();
        // The parent folder comes from java.io.File. For example, a name ending in /fonts/a.ttf
        // gives its /fonts directory, while a bare file name gives null and the method returns
        // false.
        String parentFolder = CommonUtils.isNotEmpty(name) ? new File(name).getParent() : null;
        if (CommonUtils.isNotEmpty(parentFolder)) {
            String[] systemFolders = FontManager.getInstance().getSystemFolders();
            for (String folder : systemFolders) {
                // Wrapping each system folder in File normalizes it, for example by dropping a
                // trailing separator, before the exact string comparison.
                if (folder != null && CommonUtils.stringsEqual(parentFolder, new File(folder).getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, FontFamily> buildFontMap() {
        Map<String, FontFamily> map = new HashMap<String, FontFamily>();
        for (FontFamily font : new InstalledFontCollection().getFamilies()) {
            map.put(font.getName(), font);
        }
        return map;
    }
}
