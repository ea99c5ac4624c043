package com.aspose.page.internal.imaging;

import com.aspose.page.internal.units.Color2;

/**
 * A range of colours, from a low to a high colour, such as a colour key.
 */
public class ColorRange implements com.aspose.page.internal.rendering.PixelMask {
    private final Color2 lowColor;
    private final Color2 highColor;

    public ColorRange(Color2 lowColor, Color2 highColor) {
        this.lowColor = lowColor;
        this.highColor = highColor;
    }

    public Color2 getLowColor() {
        return lowColor;
    }

    public Color2 getHighColor() {
        return highColor;
    }

    /** Whether each colour component lies between those of the low and the high colour. */
    @Override
    public boolean matches(com.aspose.page.internal.geometry2.Color color) {
        return between(color.getRed(), lowColor.getRed(), highColor.getRed())
                && between(color.getGreen(), lowColor.getGreen(), highColor.getGreen())
                && between(color.getBlue(), lowColor.getBlue(), highColor.getBlue());
    }

    private static boolean between(int value, int min, int max) {
        return value >= Math.min(min, max) && value <= Math.max(min, max);
    }
}
