package com.aspose.page.internal.font2;

/**
 * An axis value record of a STAT format 4 table: an axis index and its value.
 */
public class FontRecord {
    private final int tag;
    private final float value;

    public FontRecord(int tag, float value) {
        this.tag = tag;
        this.value = value;
    }

    /** The axis index. */
    public int getTag() {
        return tag;
    }

    public float getValue() {
        return value;
    }
}
