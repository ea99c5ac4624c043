package com.aspose.page.internal.postscript;

import java.awt.Font;
import java.io.Serializable;
import java.util.Map;

/**
 * Font dictionary. Besides the PostScript entries it can carry the platform font that paints its
 * glyphs (entry internalFont).
 */
public class FontDictionary extends PsDictionary implements Serializable {

    private boolean subsetFont;

    /**
     * Creates the font dictionary of a platform font.
     *
     * @param font the platform font, stored as internalFont.
     * @param encodingTable the name of the encoding, stored as encodingTable; may be null.
     * @param encoding the Encoding array; may be null.
     * @param charStrings the CharStrings dictionary; may be null.
     * @param metrics the Metrics dictionary; may be null.
     * @param name the FontName; the font's PostScript name when null.
     * @param fontType the FontType; 1 when negative.
     * @param global true to allocate in global VM.
     */
    public FontDictionary(Font font, String encodingTable, PsArray encoding, PsDictionary charStrings,
            PsDictionary metrics, String name, int fontType, boolean global) {
        super(16, global);
        put("FontName", new PsName(name != null ? name : font.getPSName(), true));
        put("FontType", fontType < 0 ? 1 : fontType);
        // a Type 42 font has a one-unit em, as the glyphs of its platform font are drawn (PsGlyph.awtFont)
        double unit = fontType == 42 ? 1 : 0.001;
        put("FontMatrix", new PsArray(new double[] { unit, 0, 0, unit, 0, 0 }, global));
        put("PaintType", 0);
        put("internalFont", new InternalFont(font));
        put("Private", new PsDictionary(global));
        if (encodingTable != null) {
            put("encodingTable", new PsName(encodingTable, true));
        }
        if (encoding == null) {
            // a platform font has the encoding vector its encodingTable names
            encoding = PsDictStack.encodingVector(encodingTable);
        }
        if (encoding != null) {
            put("Encoding", encoding);
        }
        // a platform font draws its glyphs itself: its CharStrings holds no charstrings
        put("CharStrings", charStrings != null ? charStrings : new PsDictionary(global));
        if (metrics != null) {
            put("Metrics", metrics);
        }
    }

    /** Creates a font dictionary holding the entries of the map. */
    public FontDictionary(Map<PsObject, PsObject> items, boolean global) {
        super(items, global);
    }

    /** True while the dictionary holds a subset of a TrueType font that is not yet embedded. */
    public boolean isSubsetFont() {
        return subsetFont;
    }

    public void setSubsetFont(boolean subsetFont) {
        this.subsetFont = subsetFont;
    }

    public void setFontName(String fontName) {
        put("FontName", new PsName(fontName, true));
    }
}
