package com.aspose.page.internal.font2;

/**
 * Saves a font as WOFF: the font is converted to TrueType and its tables written compressed.
 */
class WoffSaver extends FontSaver {
    @Override
    public void save() {
        TrueTypeFont2 ttf = font instanceof TrueTypeFont2 ? (TrueTypeFont2) font : (TrueTypeFont2) font.convert(FontFormat2.TTF);
        long start = output.getPosition();
        new WoffWriter(ttf, output, 0).write();
        bytesWritten = output.getPosition() - start;
    }
}
