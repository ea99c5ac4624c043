package com.aspose.page.internal.font2;

/**
 * The tag and index that identify a table record.
 */
public class TableRecordInfo {
    private final String tag;
    private final int index;

    public TableRecordInfo(String tag, int index) {
        this.tag = tag;
        this.index = index;
    }

    public String getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }
}
