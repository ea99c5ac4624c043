/*
 * Builds a colour from three percentage channels, each scaled to the 0 to 255 range with rounding.
 * The resolver is not used. Each channel starts at zero, so a new paint resolves to black.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Percentage;

public class RgbPaint extends AbstractPaint {
    private Percentage blue = new Percentage(0.0);

    private Percentage green = new Percentage(0.0);

    private Percentage red = new Percentage(0.0);

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        // Each fraction is multiplied by 255 and rounded; 1.0 gives 255 and 0.2 gives 51.
        int red = (int)MathUtil.round(getRed().getValue() * 255.0);
        int green = (int)MathUtil.round(getGreen().getValue() * 255.0);
        int blue = (int)MathUtil.round(getBlue().getValue() * 255.0);

        return new Color2(red, green, blue);
    }

    @Override
    public Paint2 copy() {
        RgbPaint paint = new RgbPaint();
        // The copy stores the same Percentage instances as this paint rather than new ones.
        paint.setRed(getRed());
        paint.setGreen(getGreen());
        paint.setBlue(getBlue());
        copyInto(paint);

        return paint;
    }

    public Percentage getRed() {
        return red;
    }

    public void setRed(Percentage value) {
        red = value;
    }

    public Percentage getGreen() {
        return green;
    }

    public void setGreen(Percentage value) {
        green = value;
    }

    public Percentage getBlue() {
        return blue;
    }

    public void setBlue(Percentage value) {
        blue = value;
    }
}
