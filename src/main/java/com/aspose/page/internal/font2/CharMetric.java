package com.aspose.page.internal.font2;

/**
 * A character metrics entry of an AFM file ("C" or "CH" line of the CharMetrics section).
 */
class CharMetric {
    private String name;
    private int code;

    /** Gets the text of the entry. */
    public String getName() {
        return name;
    }

    /** Sets the text of the entry. */
    public void setName(String value) {
        name = value;
    }

    /** Gets the character code. */
    public int getCode() {
        return code;
    }

    /** Sets the character code. */
    public void setCode(int value) {
        code = value;
    }
}
