package com.aspose.page.internal.imaging;

import com.aspose.page.internal.geometry2.Color;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

/**
 * The colours of an indexed image, with palette flags (1 has alpha, 2 grayscale, 4 halftone).
 */
public class ColorPalette {
    private final Color[] entries;
    private final int flags;

    public ColorPalette(Color[] entries, int flags) {
        this.entries = entries;
        this.flags = flags;
    }

    public ColorPalette(int count) {
        this(new Color[count], 0);
        for (int i = 0; i < count; i++) {
            entries[i] = Color.fromArgb(0xFF000000);
        }
    }

    /** The palette of an indexed image; an image of another kind gives an empty palette. */
    public static ColorPalette of(BufferedImage image) {
        if (!(image.getColorModel() instanceof IndexColorModel)) {
            return new ColorPalette(new Color[0], 0);
        }
        IndexColorModel cm = (IndexColorModel) image.getColorModel();
        Color[] colors = new Color[cm.getMapSize()];
        boolean alpha = false;
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.fromArgb(cm.getRGB(i));
            alpha |= cm.getAlpha(i) != 255;
        }
        return new ColorPalette(colors, alpha ? 1 : 0);
    }

    /** The entries themselves; changing one changes the palette. */
    public Color[] getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.length;
    }

    public int getFlags() {
        return flags;
    }

    /** The palette as a Java2D colour model of the given bits per index. */
    public IndexColorModel toColorModel(int bits) {
        int[] argb = new int[entries.length];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = entries[i].toArgb();
        }
        return new IndexColorModel(bits, argb.length, argb, 0, true, -1, java.awt.image.DataBuffer.TYPE_BYTE);
    }
}
