package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.GradientBrush;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.util.Angle;

/**
 * Renders a LinearGradientBrush over attrs at the style angle in degrees. The result is never clipped.
 */
public class LinearShade implements GradientShade {
    private Angle style = new Angle();
    private boolean reversed;

    @Override
    public GradientShade copy() {
        LinearShade copy = new LinearShade();
        // The copy receives the same Angle reference, not a new Angle.
        copy.setStyle(getStyle());
        copy.setReversed(isReversed());
        return copy;
    }

    @Override
    public GradientBrush render(PdfRectangle attrs, RenderContext context, boolean flip) {
        LinearGradientBrush units = new LinearGradientBrush(attrs.copy(), getStyle().getDegrees(), isReversed());
        if (flip) {
            // Rotates by the context angle without an explicit pivot, unlike PathShade.
            units.setTransform(TransformFactory.createRotation(context));
        }
        return units;
    }

    @Override
    public boolean isClipped() {
        return false;
    }

    public Angle getStyle() {
        return style;
    }

    public void setStyle(Angle value) {
        style = value;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean value) {
        reversed = value;
    }
}
