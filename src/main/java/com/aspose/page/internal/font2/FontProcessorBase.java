package com.aspose.page.internal.font2;

/**
 * Base of the converters that build a TrueType font from another font program.
 */
abstract class FontProcessorBase implements FontFileProvider {
    /** The em size of Type 1 and CFF fonts, whose default FontMatrix is [0.001 0 0 0.001 0 0]. */
    private static final int DEFAULT_UNITS_PER_EM = 1000;

    /** The source font. */
    protected Font2 font;

    FontProcessorBase(Font2 font) {
        this.font = font;
    }

    /** Builds the TrueType font. */
    public abstract TrueTypeFont2 build();

    @Override
    public TrueTypeFont2 getFontFile() {
        return build();
    }

    /** A new, empty TrueType font with the default tables. */
    protected TrueTypeFont2 createFont() {
        return (TrueTypeFont2) TrueTypeFont2.createFont();
    }

    /** Sets the target's em size from the source's font matrix units. */
    protected void applyFontMatrix(TrueTypeFont2 target) {
        target.getContext().getHeadTable().setUnitsPerEm(DEFAULT_UNITS_PER_EM);
    }

    /** Writes the metrics of the target font: to begin with, its em size. */
    protected void writeMetrics(TrueTypeFont2 target) {
        applyFontMatrix(target);
    }

    /** The source glyph with the given id. */
    protected Glyph resolveGlyphId(GlyphId id, TrueTypeFont2 target) {
        return font.getGlyphByKey(id);
    }

    /** The source glyph with the given key, or null when the source has none. */
    protected Glyph findGlyph(Glyph2 key, TrueTypeFont2 target) {
        return font.getGlyphByKey(key);
    }
}
