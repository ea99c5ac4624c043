package com.aspose.page.internal.paint;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.util.Percentage;

public class GradientPaint extends AbstractPaint {
    private Angle stops = new Angle();

    private Percentage startValue = new Percentage(0.0);

    private Percentage endValue = new Percentage(0.0);

    @Override
    public Paint2 copy() {
        GradientPaint paint = new GradientPaint();
        paint.setEndValue(getEndValue());
        paint.setStartValue(getStartValue());
        // The setters store the given instances, so the copy shares the Angle and Percentage
        // objects with the source.
        paint.setStops(getStops());
        copyInto(paint);

        return paint;
    }

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        HslColor hsl = new HslColor();
        // Hue is gradians divided by 360; for example, 90 gives 0.25.
        hsl.setHue(getStops().getDegrees() / 360.0);
        // The start value sets lightness and the end value sets saturation.
        hsl.setLightness(getStartValue().getValue());
        hsl.setSaturation(getEndValue().getValue());

        return hsl.toRgb();
    }

    public Percentage getStartValue() {
        return startValue;
    }

    public void setStartValue(Percentage value) {
        startValue = value;
    }

    public Percentage getEndValue() {
        return endValue;
    }

    public void setEndValue(Percentage value) {
        endValue = value;
    }

    public Angle getStops() {
        return stops;
    }

    public void setStops(Angle value) {
        stops = value;
    }
}
