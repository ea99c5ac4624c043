package com.aspose.page.internal.font2;

/**
 * Saves a glyph selection of a CFF font (Type2Font) as a CFF font holding those glyphs.
 */
class Type2Saver extends FontWriter {
    @Override
    public void save() {
        readFontData();
    }
}
