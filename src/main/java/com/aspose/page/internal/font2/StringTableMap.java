package com.aspose.page.internal.font2;

import java.util.List;

/**
 * The strings of a CFF String INDEX, looked up by value: each has the SID 391 + its position.
 */
class StringTableMap {
    private final List<String> strings;

    StringTableMap(List<String> strings) {
        this.strings = strings;
    }

    public boolean contains(String value) {
        return strings.contains(value);
    }

    /** The SID of the string, or -1. */
    public int indexOf(String value) {
        int i = strings.indexOf(value);
        return i < 0 ? -1 : StringTable.STANDARD_COUNT + i;
    }
}
