package com.aspose.page.internal.font2;

/**
 * Converts an OpenType font with CFF outlines to a TrueType font; the outlines are taken from the
 * CFF data, and there is no TrueType hinting program to carry over.
 */
class CffFontProvider extends TrueTypeFontProvider {
    CffFontProvider(Font2 font) {
        super(font);
    }

    @Override
    protected boolean copyHinting() {
        return false;
    }
}
