/*
 * Converts between Color values and packed 32-bit ARGB integers, element by element, each array
 * index of the input giving the same index of the output.
 */
package com.aspose.page.internal.color;

import com.aspose.page.internal.geometry2.Color;
import com.aspose.page.internal.geometry2.ArgbColor;

/**
 * Converts colours to and from their 32-bit ARGB values.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static Color[] convert(int[] argb) {
        Color[] colors = new Color[argb.length];
        for (int i = 0; i < argb.length; i++)
            colors[i] = Color.fromArgb(argb[i]);
        return colors;
    }

    public static int[] convert(Color[] colors) {
        int[] argb = new int[colors.length];
        // A null element throws NullPointerException here when toArgb is called on it.
        for (int i = 0; i < colors.length; i++)
            argb[i] = colors[i].toArgb();
        return argb;
    }

    public static int convert(ArgbColor color) {
        return color.toArgb();
    }
}
