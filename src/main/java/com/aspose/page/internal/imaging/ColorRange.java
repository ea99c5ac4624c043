package com.aspose.page.internal.imaging;

import com.aspose.page.internal.units.Color2;

/**
 * A range of colours, from a low to a high colour, such as a colour key.
 */
public class ColorRange {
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

    public Color2 getLow() {
        return lowColor;
    }

    public Color2 getHigh() {
        return highColor;
    }
}
