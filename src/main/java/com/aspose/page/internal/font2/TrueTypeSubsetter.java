package com.aspose.page.internal.font2;

import java.util.Collection;

/**
 * Makes a subset of a TrueType font: a copy with its hinting programs, metrics and names that holds
 * only the given glyphs, renumbered in ascending order.
 */
class TrueTypeSubsetter {
    protected final TrueTypeFont2 font;

    TrueTypeSubsetter(TrueTypeFont2 font) {
        this.font = font;
    }

    /** Whether the hinting tables (cvt, fpgm, prep) are copied. */
    protected boolean copyHinting() {
        return true;
    }

    public Font2 subset(Collection<Integer> glyphIds) {
        TrueTypeFont2 result = (TrueTypeFont2) TrueTypeFont2.copyFont(font, new FontContext(copyHinting()));
        result.copyGlyphsWithMapping(new GlyphSubset(font, glyphIds));
        return result;
    }
}
