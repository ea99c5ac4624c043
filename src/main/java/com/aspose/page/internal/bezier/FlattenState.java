package com.aspose.page.internal.bezier;

/**
 * The state a flattener keeps while it turns one image into elements: the number of records read
 * so far.
 */
public class FlattenState {
    private int recordCount;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int value) {
        recordCount = value;
    }
}
