package com.aspose.page.internal.geometry2;

/**
 * The colour type under the name some callers use; ArgbColor holds the behaviour, and the
 * factories and copy() here keep this type.
 */
public class Color extends ArgbColor {
    public Color() {
    }

    private Color(ArgbColor value) {
        value.copyTo(this);
    }

    public static Color fromArgb(int argb) {
        return new Color(ArgbColor.fromArgb(argb));
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        return new Color(ArgbColor.fromArgb(alpha, red, green, blue));
    }

    public static Color fromArgb(int red, int green, int blue) {
        return new Color(ArgbColor.fromArgb(red, green, blue));
    }

    public static Color fromArgb(int alpha, ArgbColor rgb) {
        return new Color(ArgbColor.fromArgb(alpha, rgb));
    }

    /** The colour holding value's ARGB, known-colour and empty state. */
    public static Color fromArgb(ArgbColor value) {
        return new Color(value);
    }

    public static Color getEmpty() {
        return new Color();
    }

    /** Copies this colour into target, as copyTo. */
    public void applyTo(ArgbColor target) {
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
