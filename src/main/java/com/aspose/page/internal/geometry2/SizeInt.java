package com.aspose.page.internal.geometry2;

/**
 * The int size under the name some callers use; Size holds the behaviour.
 */
public class SizeInt extends Size {
    public SizeInt() {
    }

    public SizeInt(int width, int height) {
        super(width, height);
    }

    @Override
    public SizeInt copy() {
        return new SizeInt(getWidth(), getHeight());
    }
}
