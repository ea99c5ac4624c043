package com.aspose.page.internal.font2;

/**
 * The character set of a font: the glyph index of each code (CID) and the encoding that names the
 * glyphs of each character code.
 */
public class CffCharset {
    /** The glyph index of each code; 0 where there is none. */
    public int[] glyphIndexes = new int[0];
    private final EncodingTable encoding;

    public CffCharset(EncodingTable encoding) {
        this.encoding = encoding;
    }

    public EncodingTable getEncoding() {
        return encoding;
    }

    /** The character code of the glyph in the encoding, or 0 when it is not encoded. */
    public long codeOf(GlyphName glyph) {
        int code = encoding != null ? encoding.getCode(glyph.getName()) : -1;
        return code >= 0 ? code : 0;
    }
}
