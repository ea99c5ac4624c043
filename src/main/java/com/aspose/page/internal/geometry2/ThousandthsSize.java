package com.aspose.page.internal.geometry2;

/**
 * The int size under the name some callers use; Size holds the behaviour.
 */
public class ThousandthsSize extends Size {
    public ThousandthsSize() {
    }

    public ThousandthsSize(int width, int height) {
        super(width, height);
    }

    @Override
    public ThousandthsSize copy() {
        return new ThousandthsSize(getWidth(), getHeight());
    }
}
