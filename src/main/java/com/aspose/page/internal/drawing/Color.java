package com.aspose.page.internal.drawing;

/**
 * The colour type under the name the brush writer uses; ArgbColor holds the behaviour.
 */
public class Color extends com.aspose.page.internal.geometry2.Color {
    public Color() {
    }

    public static Color getEmpty() {
        return new Color();
    }

    @Override
    public Color copy() {
        Color c = new Color();
        copyTo(c);
        return c;
    }

    @Override
    public Color clone() {
        return copy();
    }
}
