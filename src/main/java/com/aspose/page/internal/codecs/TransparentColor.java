package com.aspose.page.internal.codecs;

/**
 * The palette entry an indexed image shows as transparent (from a GIF graphic control extension),
 * when its flag is set.
 */
public class TransparentColor {
    private final int index;
    private final boolean transparent;

    public TransparentColor(int index, boolean transparent) {
        this.index = index;
        this.transparent = transparent;
    }

    public int getIndex() {
        return index;
    }

    public boolean isTransparent() {
        return transparent;
    }
}
