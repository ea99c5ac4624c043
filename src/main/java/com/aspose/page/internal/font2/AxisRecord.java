package com.aspose.page.internal.font2;

/**
 * A design axis of the STAT table: its tag, the name id of its name and its ordering.
 */
public class AxisRecord {
    private final String tag;
    private final int axisNameId;
    private final int axisOrdering;

    public AxisRecord(String tag, int axisNameId, int axisOrdering) {
        this.tag = tag;
        this.axisNameId = axisNameId;
        this.axisOrdering = axisOrdering;
    }

    public String getTag() {
        return tag;
    }

    public int getAxisNameId() {
        return axisNameId;
    }

    public int getAxisOrdering() {
        return axisOrdering;
    }
}
