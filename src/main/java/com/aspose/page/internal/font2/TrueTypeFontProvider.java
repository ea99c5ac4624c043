package com.aspose.page.internal.font2;

/**
 * Converts a font with TrueType outlines to a new TrueType font holding all its glyphs.
 */
class TrueTypeFontProvider implements FontFileProvider {
    protected final Font2 font;

    TrueTypeFontProvider(Font2 font) {
        this.font = font;
    }

    /** Whether the hinting tables (cvt, fpgm, prep) are copied. */
    protected boolean copyHinting() {
        return true;
    }

    @Override
    public TrueTypeFont2 getFontFile() {
        TrueTypeFont2 result = (TrueTypeFont2) TrueTypeFont2.copyFont(font, new FontContext(copyHinting()));
        result.copyGlyphs(font);
        return result;
    }
}
