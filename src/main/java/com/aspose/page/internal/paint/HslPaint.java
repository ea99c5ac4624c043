/*
 * A paint whose colour is given as hue, saturation and lightness. resolveColor ignores the
 * resolver, so the colour depends only on these three values, converted to RGB through HslColor.
 * The getters and setters hand out and store the value objects themselves.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.util.Percentage;

public class HslPaint extends AbstractPaint {
    private Angle hue = new Angle();

    private Percentage lightness = new Percentage(0.0);

    private Percentage saturation = new Percentage(0.0);

    @Override
    public Paint2 copy() {
        HslPaint paint = new HslPaint();
        paint.setSaturation(getSaturation());
        paint.setLightness(getLightness());
        // The setters store the given instances, so the copy shares the Angle and Percentage
        // objects with the source.
        paint.setHue(getHue());
        // The base class state is copied after the HSL fields.
        copyInto(paint);

        return paint;
    }

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        HslColor hsl = new HslColor();
        // Hue is degrees divided by 360; for example, 90 gives 0.25.
        hsl.setHue(getHue().getDegrees() / 360.0);
        // The percentage values are passed to HslColor as they are, with no rescaling here.
        hsl.setLightness(getLightness().getValue());
        hsl.setSaturation(getSaturation().getValue());

        return hsl.toRgb();
    }

    public Percentage getLightness() {
        return lightness;
    }

    public void setLightness(Percentage value) {
        lightness = value;
    }

    public Percentage getSaturation() {
        return saturation;
    }

    public void setSaturation(Percentage value) {
        saturation = value;
    }

    public Angle getHue() {
        return hue;
    }

    /**
     * Stored as given; resolveColor calls getDegrees on it, so the hue must not be null when the
     * colour is resolved.
     */
    public void setHue(Angle value) {
        hue = value;
    }
}
