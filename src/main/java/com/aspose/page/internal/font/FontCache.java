package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.SortedStringMap;
import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.Collection2;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.font3.MapFactory;
import com.aspose.page.internal.fontname.FontNameResolver;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Iterator;

/**
 * Provides information about fonts that present in
 * machine to search.
 */
public class FontCache extends AbstractFontProvider {
    private final Object cacheLock = new Object();
    private final SortedStringMap<FontEntry> entries = new SortedStringMap<FontEntry>(false);

    private final Dictionary<String, FontFamily> families = MapFactory.newStringMap();
    public static final String DEFAULT_FAMILY = "Times New Roman";
    private static final NameTable FAMILY_KEYS = new NameTable("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe", "FrutigerForZKB");

    /**
     * Initialize new instance of FontCache.
     * @param strategies Sources to get fonts data from.
     */
    public FontCache(FontSource[] strategies) {
        loadSources(strategies);
    }

    /**
     * Tries to find font by name. If font with such name not present
     * gets by its fallback.
     * @param name Name of the font.
     * @param index Index of the font.
     */
    @Override
    public TTFont findFont(String name, int index, boolean tryDeep) {
        TTFont font = findCachedFont(name, index);
        String key = null;
        if (font != null) {
            return font;
        }

        switch (FAMILY_KEYS.indexOf(name)) {
            case 0:
                key = "Arial";
                break;
            case 1:
                key = "Khmer UI";
                break;
            case 2:
                key = "Lao UI";
                break;
            case 3:
                key = "Meiryo UI";
                break;
            case 4:
                key = "Segoe UI";
                break;
            case 5:
                key = "Frutiger for ZKB Light";
                break;
            default:
                if (tryDeep) {
                    String[] out = new String[] { key };
                    tryResolveName(name, out);
                    key = out[0];
                }
                break;
        }

        if (CommonUtils.isNotEmpty(key)) {
            font = findCachedFont(key, index);
            // a family whose stand-in is not installed either is looked up by its substitute
            String[] out = new String[] { null };
            if (font == null && tryDeep && tryResolveName(name, out)) {
                font = findCachedFont(out[0], index);
            }
            return font;
        }

        return null;
    }

    /**
     * Find font of the default family.
     * @param index Index of the font.
     * @return Returns TrueType font.
     */
    @Override
    public TTFont findFontByIndex(int index) {
        return findCachedFont("Times New Roman", index);
    }

    /**
     * Find the first font from entries that can be loaded.
     * @return Returns TrueType font.
     */
    @Override
    public TTFont findDefaultFont() {
        Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            TTFont font = findCachedFont(((FontEntry) iterator.next()).getFamily(), 0);
            if (font != null) {
                return font;
            }
        }

        return null;
    }

    /**
     * Get all entry keys.
     * @return List of all entry keys.
     */
    public Collection2<String> getFontEntries() {
        return entries == null ? null : entries.keys();
    }

    /**
     * Clears fonts cache.
     */
    public void clearCache() {
        if (this.entries == null) {
            return;
        }

        entries.clear();
    }

    /**
     * Get all fonts from source and prepare for further searching.
     * @param strategy Source to get fonts data from.
     */
    @Override
    protected void loadSource(FontSource strategy) {
        try {
            FontEntry[] src = parseTables(strategy);
            if (src == null) {
                return;
            }

            for (FontEntry entry : src) {
                FontEntry[] out = new FontEntry[] { null };
                entries.tryGetValue(entry.getStyle(), out);
                if (out[0] == null || entry.isBold() || !entry.getFamily().equals(out[0].getFamily())) {
                    entries.put(entry.getStyle(), entry);
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    private static boolean tryResolveName(String familyName, String[] returnValue) {
        try {
            returnValue[0] = new FontNameResolver(familyName).resolve();
            return true;
        } catch (RootException e) {
            returnValue[0] = null;
            return false;
        }
    }

    /**
     * Return specified font if present or specify font by its family name
     * and get from it needed style.
     * @param familyName Name of the font family.
     * @param style Font style.
     * @return Returns TrueType font if can be found. Null if no such font.
     */
    protected TTFont findCachedFont(String familyName, int style) {
        FontFamily[] out = new FontFamily[] { null };
        familyCache.tryGetValue(familyName, out);
        FontFamily result = out[0];

        if (result != null) {
            return result.findFont(style, false);
        }

        synchronized (lock) {
            familyCache.tryGetValue(familyName, out);
            result = out[0];

            if (result != null) {
                return result.findFont(style, false);
            }

            try {
                result = loadFamily(familyName);
                familyCache.put(familyName, result);
            } catch (RootException ex) {
                return null;
            }
        }

        return result.findFont(style, false);
    }

    private static int matchScore(String familyName1, String familyName2) {
        if (StringFormatter.isNullOrEmpty(familyName1) || StringFormatter.isNullOrEmpty(familyName2)) {
            return 0;
        }

        if (ObjectUtils.referenceEquals(familyName1, familyName2)) {
            return familyName1.length();
        }

        int i = 0;
        while (i < MathUtil.min(familyName1.length(), familyName2.length())) {
            if (CharCaseHelper.toLower(familyName1.charAt(i)) == CharCaseHelper.toLower(familyName2.charAt(i))) {
                i++;
            } else {
                break;
            }
        }

        return i;
    }

    /**
     * Load all font resources for font family.
     * @param familyName Name of the font family.
     * @return Family of fonts.
     */
    private synchronized FontFamily loadFamily(String familyName) {
        FontFamily family = new FontFamily(familyName);
        Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            FontEntry entry = (FontEntry) iterator.next();
            if (matchScore(familyName, entry.getFamily()) <= 2) {
                continue;
            }

            new FontLoadScope();
            TTFont font = parseFont(entry.getSource(), entry.getStyle());
            if (font.matchesFamily(familyName)) {
                family.addFont(font);
            }
        }

        return family;
    }
}
