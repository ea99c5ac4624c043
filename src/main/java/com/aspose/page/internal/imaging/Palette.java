package com.aspose.page.internal.imaging;

/**
 * The colours of an indexed image as ARGB values.
 */
public class Palette {
    private final int[] colors;

    public Palette(int[] colors) {
        this.colors = colors.clone();
    }

    /** The colours themselves; changing one changes the palette. */
    public int[] getColors() {
        return colors;
    }

    public int getCount() {
        return colors.length;
    }
}
