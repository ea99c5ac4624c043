package com.aspose.page.internal.font2;

import java.util.Collection;
import java.util.TreeSet;

/**
 * A selection of the glyphs of a TrueType font, which is saved as a font of its own.
 */
class GlyphSelection extends Font2 {
    private final TrueTypeFont2 font;
    private final GlyphSet glyphs = new GlyphSet();

    GlyphSelection(TrueTypeFont2 font) {
        this.font = font;
    }

    public TrueTypeFont2 getFont() {
        return font;
    }

    /** The selected glyphs. */
    public GlyphSet getGlyphs() {
        return glyphs;
    }

    /** The indices of the selected glyphs, in ascending order. */
    public Indexes getSelectedIndexes() {
        Indexes result = new Indexes();
        for (Glyph2 g : glyphs) {
            GlyphId id = g.asGlyphId();
            if (id != null) {
                result.add((int) id.getValue());
            } else if (g.asName() != null && font.getContext().getPostTable() != null) {
                long index = font.getContext().getPostTable().getGlyphIndex(g.asName().getName());
                if (index >= 0) {
                    result.add((int) index);
                }
            }
        }
        return result;
    }

    @Override
    public FontFormat2 getFormat() {
        return font.getFormat();
    }

    @Override
    public int getGlyphCount() {
        return glyphs.size();
    }

    @Override
    public Glyph getGlyphByKey(Glyph2 key) {
        return glyphs.contains(key) ? font.getGlyphByKey(key) : null;
    }

    @Override
    public FontDefinition getSource() {
        return font.getSource();
    }

    @Override
    public OpenTypeFont getContext() {
        return font.getContext();
    }

    /** A subset of the font holding the selected glyphs. */
    @Override
    public Font2 convert(FontFormat2 format) {
        return font.subsetGlyphs(format, getSelectedIndexes());
    }

    /** Sorted glyph indices. */
    static class Indexes extends TreeSet<Integer> {
        public Collection<Integer> getIndices() {
            return this;
        }
    }
}
