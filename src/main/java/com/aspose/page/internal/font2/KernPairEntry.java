package com.aspose.page.internal.font2;

/**
 * A kerning entry of an AFM file: the text of its line and its value.
 */
class KernPairEntry {
    private String key;
    private int value;

    /** Gets the text of the entry. */
    public String getKey() {
        return key;
    }

    /** Sets the text of the entry. */
    public void setKey(String value) {
        key = value;
    }

    /** Gets the kerning value. */
    public int getValue() {
        return value;
    }

    /** Sets the kerning value. */
    public void setValue(int value) {
        this.value = value;
    }
}
