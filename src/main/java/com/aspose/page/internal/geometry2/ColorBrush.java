package com.aspose.page.internal.geometry2;

import java.awt.Paint;

/**
 * A brush of one colour.
 */
public class ColorBrush extends DrawingBrush {
    private ValueFactory color;

    public ColorBrush(ValueFactory color) {
        this.color = color.copy();
    }

    public ValueFactory getColor() {
        return color.copy();
    }

    public void setColor(ValueFactory value) {
        color = value.copy();
    }

    @Override
    public Paint toPaint() {
        return color.toAwtColor();
    }
}
