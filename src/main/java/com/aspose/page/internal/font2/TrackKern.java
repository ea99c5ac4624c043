package com.aspose.page.internal.font2;

/**
 * A track kerning entry of an AFM file ("TrackKern" line).
 */
class TrackKern {
    private Object value;
    private int index;

    /** Gets the value of the entry (the text of its line). */
    public Object getValue() {
        return value;
    }

    /** Sets the value of the entry. */
    public void setValue(Object value) {
        this.value = value;
    }

    /** Gets the degree of tightness of the track. */
    public int getIndex() {
        return index;
    }

    /** Sets the degree of tightness of the track. */
    public void setIndex(int value) {
        index = value;
    }
}
