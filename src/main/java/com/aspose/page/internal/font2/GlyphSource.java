package com.aspose.page.internal.font2;

/**
 * Where the glyph programs of a CFF font lie, as read from its Top DICT: the CharStrings INDEX and
 * the Private DICT (-1 while not read).
 */
class GlyphSource {
    private long charStringsOffset = -1;
    private long privateOffset = -1;
    private long privateSize = -1;

    public long getCharStringsOffset() {
        return charStringsOffset;
    }

    public void setCharStringsOffset(long value) {
        charStringsOffset = value;
    }

    public long getPrivateOffset() {
        return privateOffset;
    }

    public long getPrivateSize() {
        return privateSize;
    }

    /** Sets the size and offset of the Private DICT. */
    public void setPrivate(long size, long offset) {
        privateSize = size;
        privateOffset = offset;
    }
}
