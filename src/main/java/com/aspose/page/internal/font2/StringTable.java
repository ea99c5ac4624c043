package com.aspose.page.internal.font2;

import java.util.Arrays;

/**
 * The strings of a CFF font by SID: the 391 standard strings, then those of its String INDEX.
 */
class StringTable {
    /** The number of standard strings. */
    static final int STANDARD_COUNT = 391;
    private final CffFont font;

    StringTable(CffFont font) {
        this.font = font;
    }

    /** The string with the SID, or null. */
    public String getString(int sid) {
        return font.getString(sid);
    }

    public StringTableMap getStringTable() {
        return new StringTableMap(Arrays.asList(font.strings));
    }
}
