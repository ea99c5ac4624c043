package com.aspose.page.internal.font;

/**
 * Gives the glyphs of a font by their index.
 */
public interface GlyphSource {
    /**
     * Gets the glyph of the given index; an index past the last glyph gives the metrics of the last one.
     * @param glyphIndex Index of the glyph.
     */
    GlyphMetrics getGlyph(int glyphIndex);
}
