package com.aspose.page.internal.font;

/**
 * Horizontal metrics of a glyph, in font design units.
 */
public class GlyphMetrics {
    public int advanceWidth;
    public int leftSideBearing;

    public GlyphMetrics(int advanceWidth, int leftSideBearing) {
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    /**
     * Gets the metrics themselves, as a glyph of a {@link GlyphSource} gives them.
     */
    public GlyphMetrics getMetrics() {
        return this;
    }
}
