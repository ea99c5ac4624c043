package com.aspose.page.internal.font2;

/**
 * The parts of a CFF font that are written: its name, the Top DICT values, the CharStrings, the
 * charset and glyph names, and the Private DICT.
 */
class CffHeader extends FontTableBase {
    private String fontName;
    private FontParams fontParams = new FontParams();
    private CharStringIndex charStrings = new CharStringIndex();
    private CharsetData charsetData = new CharsetData();
    private ByteTable glyphNames = new ByteTable();
    private CffInfo privateInfo = new CffInfo();

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    public FontParams getFontParams() {
        return fontParams;
    }

    public void setFontParams(FontParams value) {
        fontParams = value;
    }

    public CharStringIndex getCharStrings() {
        return charStrings;
    }

    public CharsetData getCharsetData() {
        return charsetData;
    }

    public ByteTable getGlyphNames() {
        return glyphNames;
    }

    public CffInfo getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(CffInfo value) {
        privateInfo = value;
    }
}
