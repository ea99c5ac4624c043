package com.aspose.page.internal.blend;

/**
 * The advance widths of the glyphs of a text run as its glyph data gives them: one entry per
 * glyph, -1 where the data gives no advance (flag bit 1 clear).
 */
public class WidthTable {

    private final float[] widths;

    /**
     * @param data The glyph data of the run.
     * @param length The number of characters; entries past it are ignored.
     */
    public WidthTable(PathData data, int length) {
        int count = data.flags == null ? 0 : Math.min(data.flags.length, length);
        widths = new float[count];
        int x = 0;
        for (int i = 0; i < count; i++) {
            boolean hasWidth = (data.flags[i] & 1) != 0 && data.xs != null && x < data.xs.length;
            widths[i] = hasWidth ? data.xs[x++] : -1f;
        }
    }

    public int getCount() {
        return widths.length;
    }

    /**
     * The width of the glyph, or -1 past the end of the data.
     */
    public float getWidth(int index) {
        return index < widths.length ? widths[index] : -1f;
    }
}
