package com.aspose.page.internal.font2;

import java.util.ArrayList;

/**
 * The glyphs of a run of text while OpenType substitution and positioning lookups are applied to
 * them.
 */
public class GlyphBuffer {
    private final TrueTypeFont2 font;
    private final EntryList entries = new EntryList();
    private FeatureTable feature;

    /** Maps each character of text to its glyph through the font's cmap. */
    public GlyphBuffer(String text, TrueTypeFont2 font) {
        this.font = font;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            entries.add(new GlyphEntry(glyphOf(cp)));
            i += Character.charCount(cp);
        }
    }

    public GlyphBuffer(TextAnalyzer.UnicodeIterator text, TrueTypeFont2 font) {
        this.font = font;
        for (int cp : text.getCodePoints()) {
            entries.add(new GlyphEntry(glyphOf(cp)));
        }
    }

    private Glyph2 glyphOf(int codePoint) {
        Glyph2 g = font.getUnicodeIndexer() != null ? ((CmapGlyphMapper) font.getUnicodeIndexer()).getEntry(codePoint) : null;
        return g != null ? g : GlyphId.getZero();
    }

    public TrueTypeFont2 getFont() {
        return font;
    }

    public EntryList getEntries() {
        return entries;
    }

    public GlyphEntry getEntry(int index) {
        return entries.get(index);
    }

    public int size() {
        return entries.size();
    }

    /** The feature whose lookups are being applied. */
    public FeatureTable getFeature() {
        return feature;
    }

    public void beginFeature(FeatureTable value) {
        feature = value;
    }

    /** True when a positioning lookup moved any glyph. */
    public boolean hasAdjustments() {
        for (GlyphEntry e : entries) {
            if (e.getPlacement().isAdjusted()) {
                return true;
            }
        }
        return false;
    }

    public boolean isCjkFont() {
        return font.needsSubstitution();
    }

    /** The entries, with the replace and remove operations substitutions use. */
    public static class EntryList extends ArrayList<GlyphEntry> {
        public void setItem(int index, GlyphEntry value) {
            set(index, value);
        }

        public void removeItems(int index, int count) {
            removeRange(index, index + count);
        }
    }
}
