package com.aspose.page.internal.geometry2;

/**
 * The colour type under the name some callers use; ValueFactory holds the behaviour, and the
 * factories and copy() here keep this type.
 */
public class Color extends ValueFactory {
    public Color() {
    }

    private Color(ValueFactory value) {
        value.copyTo(this);
    }

    public static Color fromArgb(int argb) {
        return new Color(ValueFactory.fromArgb(argb));
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        return new Color(ValueFactory.fromArgb(alpha, red, green, blue));
    }

    public static Color fromArgb(int red, int green, int blue) {
        return new Color(ValueFactory.fromArgb(red, green, blue));
    }

    public static Color fromArgb(int alpha, ValueFactory rgb) {
        return new Color(ValueFactory.fromArgb(alpha, rgb));
    }

    /** The colour holding value's ARGB, known-colour and empty state. */
    public static Color fromArgb(ValueFactory value) {
        return new Color(value);
    }

    public static Color getEmpty() {
        return new Color();
    }

    /** Copies this colour into target, as copyTo. */
    public void applyTo(ValueFactory target) {
        copyTo(target);
    }

    @Override
    public Color copy() {
        return new Color(this);
    }

    @Override
    public Color clone() {
        return copy();
    }

    public int red() {
        return getRed();
    }

    public int green() {
        return getGreen();
    }

    public int blue() {
        return getBlue();
    }
}
