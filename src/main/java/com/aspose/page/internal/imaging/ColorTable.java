package com.aspose.page.internal.imaging;

/**
 * A GIF colour table; Palette holds the behaviour.
 */
public class ColorTable extends Palette {
    public ColorTable(int[] colors) {
        super(colors);
    }
}
