package com.aspose.page.internal.regex;

/**
 * The result of one capturing group: whether it matched, its text and where it lies.
 */
public class Group {
    private final boolean success;
    private final String value;
    private final int index;

    Group(boolean success, String value, int index) {
        this.success = success;
        this.value = value == null ? "" : value;
        this.index = index;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return value.length();
    }

    @Override
    public String toString() {
        return value;
    }
}
