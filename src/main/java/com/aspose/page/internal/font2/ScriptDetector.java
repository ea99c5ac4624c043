package com.aspose.page.internal.font2;

import java.lang.Character.UnicodeScript;
import java.util.EnumMap;
import java.util.Map;

/**
 * Finds the OpenType script of a text that the font's layout tables support.
 */
final class ScriptDetector {
    /** OpenType script tags by Unicode script; Indic scripts list the version 2 tag first. */
    private static final Map<UnicodeScript, String[]> TAGS = new EnumMap<UnicodeScript, String[]>(UnicodeScript.class);

    static {
        put(UnicodeScript.LATIN, "latn");
        put(UnicodeScript.CYRILLIC, "cyrl");
        put(UnicodeScript.GREEK, "grek");
        put(UnicodeScript.ARMENIAN, "armn");
        put(UnicodeScript.GEORGIAN, "geor");
        put(UnicodeScript.ARABIC, "arab");
        put(UnicodeScript.HEBREW, "hebr");
        put(UnicodeScript.SYRIAC, "syrc");
        put(UnicodeScript.THAANA, "thaa");
        put(UnicodeScript.DEVANAGARI, "dev2", "deva");
        put(UnicodeScript.BENGALI, "bng2", "beng");
        put(UnicodeScript.GURMUKHI, "gur2", "guru");
        put(UnicodeScript.GUJARATI, "gjr2", "gujr");
        put(UnicodeScript.ORIYA, "ory2", "orya");
        put(UnicodeScript.TAMIL, "tml2", "taml");
        put(UnicodeScript.TELUGU, "tel2", "telu");
        put(UnicodeScript.KANNADA, "knd2", "knda");
        put(UnicodeScript.MALAYALAM, "mlm2", "mlym");
        put(UnicodeScript.SINHALA, "sinh");
        put(UnicodeScript.THAI, "thai");
        put(UnicodeScript.LAO, "lao ");
        put(UnicodeScript.TIBETAN, "tibt");
        put(UnicodeScript.MYANMAR, "mym2", "mymr");
        put(UnicodeScript.KHMER, "khmr");
        put(UnicodeScript.HAN, "hani");
        put(UnicodeScript.HIRAGANA, "kana");
        put(UnicodeScript.KATAKANA, "kana");
        put(UnicodeScript.HANGUL, "hang");
        put(UnicodeScript.ETHIOPIC, "ethi");
        put(UnicodeScript.MONGOLIAN, "mong");
    }

    private ScriptDetector() {
    }

    private static void put(UnicodeScript script, String... tags) {
        TAGS.put(script, tags);
    }

    /**
     * The script tag of the first character of the text that belongs to a specific script, when
     * the font's GSUB (handlerType 1) or GPOS script list has it; else "DFLT" when the list has
     * that, else null. version receives 2 for a version 2 Indic tag, otherwise 1.
     */
    static String detectScript(TrueTypeFont2 font, int handlerType, String text, byte[] version) {
        PositioningSubtableBase table = handlerType == 1 ? font.getContext().getGsubTable() : font.getContext().getGposTable();
        if (table == null || table.getScriptList() == null) {
            return null;
        }
        ScriptListTable scripts = table.getScriptList();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            String[] tags = TAGS.get(UnicodeScript.of(cp));
            if (tags == null) {
                continue;
            }
            for (int t = 0; t < tags.length; t++) {
                if (scripts.getScript(tags[t]) != null) {
                    version[0] = (byte) (tags.length > 1 && t == 0 ? 2 : 1);
                    return tags[t];
                }
            }
            break;
        }
        version[0] = 1;
        return scripts.getScript("DFLT") != null ? "DFLT" : null;
    }
}
