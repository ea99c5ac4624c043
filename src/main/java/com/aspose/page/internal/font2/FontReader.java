package com.aspose.page.internal.font2;

/**
 * Fills the character map of a font: each call maps a character code to a glyph index in the
 * font's cmap table.
 */
public class FontReader {
    private final OpenTypeFont font;

    FontReader(OpenTypeFont font) {
        this.font = font;
    }

    public void addMapping(long code, long glyphIndex) {
        font.getCmapTable().setMapping(code, glyphIndex);
    }

    public void addMapping(char code, char glyphIndex) {
        addMapping((long) code, (long) glyphIndex);
    }

    /** Maps the character code to the glyph: put(glyph index, character code). */
    public void put(int glyphIndex, int code) {
        addMapping((long) code, (long) glyphIndex);
    }

    /** Maps the character code to the glyph: setMapping(glyph index, code). */
    public void setMapping(long glyphIndex, char code) {
        addMapping((long) code, glyphIndex);
    }

    /** Maps the code point to the glyph: setMapping(code point, glyph index). */
    public void setMapping(Long code, long glyphIndex) {
        addMapping(code.longValue(), glyphIndex);
    }

    /** Maps the character to the glyph. */
    public void setCharCode(int glyphIndex, char code) {
        addMapping((long) code, (long) glyphIndex);
    }

    /** The glyph the character maps to in the font's default cmap subtable; glyph 0 when unmapped. */
    public GlyphId lookupGlyph(char code) {
        CmapSubtable subtable = font.getCmapTable().getSubtable();
        return new GlyphId(subtable != null ? subtable.getGlyph(code) : 0);
    }
}
