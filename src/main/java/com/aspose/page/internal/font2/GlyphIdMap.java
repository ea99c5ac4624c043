package com.aspose.page.internal.font2;

/**
 * A CFF charset: the string id (or CID) of each glyph, and the glyph of each id.
 */
public class GlyphIdMap {
    private int[] glyphIds = new int[0];
    private int[] inverseMap = new int[0];

    /** The SID or CID of each glyph index. */
    public int[] getGlyphIds() {
        return glyphIds;
    }

    public void setGlyphIds(int[] value) {
        glyphIds = value;
    }

    /** The glyph index of each SID or CID. */
    public int[] getInverseMap() {
        return inverseMap;
    }

    public void setInverseMap(int[] value) {
        inverseMap = value;
    }
}
