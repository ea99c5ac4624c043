/*
 * A one-colour brush: toPaint gives Java2D the stored colour, converted to an AWT colour.
 */
package com.aspose.page.internal.geometry2;

import java.awt.Paint;

/**
 * A brush of one colour.
 */
public class ColorBrush extends DrawingBrush {
    private ArgbColor color;

    public ColorBrush(ArgbColor color) {
        // The constructor, getter and setter each go through copy() instead of keeping or
        // returning the reference as given.
        this.color = color.copy();
    }

    public ArgbColor getColor() {
        return color.copy();
    }

    public void setColor(ArgbColor value) {
        color = value.copy();
    }

    @Override
    public Paint toPaint() {
        return color.toAwtColor();
    }
}
