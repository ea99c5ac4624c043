package com.aspose.page.internal.font2;

/**
 * The charset of a CFF font as string ids: the SID (or CID) of each glyph index.
 */
class CffStringIndex {
    private final int[] values;

    CffStringIndex(int[] values) {
        this.values = values;
    }

    public int[] getValues() {
        return values;
    }
}
