package com.aspose.page.internal.font2;

/**
 * A selection of the glyphs of a CFF font, by name, saved as a CFF font of its own.
 */
class Type2Font extends CffFont {
    private final CffFont cffFont;
    private final GlyphSet glyphNames = new GlyphSet();

    Type2Font(CffFont cffFont) {
        super(cffFont.getSource());
        this.cffFont = cffFont;
    }

    /** The font the glyphs are selected from. */
    public Font2 getCffFont() {
        return cffFont;
    }

    /** The names of the selected glyphs. */
    public GlyphSet getGlyphNames() {
        return glyphNames;
    }

    @Override
    public int getGlyphCount() {
        return glyphNames.size();
    }

    @Override
    public Glyph getGlyphByKey(Glyph2 key) {
        return glyphNames.contains(key) ? cffFont.getGlyphByKey(key) : null;
    }
}
