/*
 * Acts as a plain mutable holder for four independent style references, each with its own getter
 * and setter and no checks between them.
 */
package com.aspose.page.internal.shapestyle;

/**
 * The style of a shape: references to a line, fill, effect and font style of the theme.
 */
public class ShapeStyle {
    /**
     * Fields start null until set, so readers must expect an unset part.
     */
    private LineReference lineReference;
    private FillReference fillReference;
    private EffectReference effectReference;
    private FontReference fontReference;

    public LineReference getLineReference() {
        return lineReference;
    }

    public void setLineReference(LineReference value) {
        lineReference = value;
    }

    public FillReference getFillReference() {
        return fillReference;
    }

    public void setFillReference(FillReference value) {
        fillReference = value;
    }

    public EffectReference getEffectReference() {
        return effectReference;
    }

    public void setEffectReference(EffectReference value) {
        effectReference = value;
    }

    public FontReference getFontReference() {
        return fontReference;
    }

    /**
     * Stores the value as given, null included; the getter returns that same instance, as for the
     * other three references.
     */
    public void setFontReference(FontReference value) {
        fontReference = value;
    }
}
