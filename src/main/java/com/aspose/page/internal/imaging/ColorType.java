package com.aspose.page.internal.imaging;

/**
 * The colour type images are encoded with: full colour with alpha (the default), RGB, or gray.
 */
public final class ColorType {
    private static final ColorType DEFAULT = new ColorType("Default");
    private static final ColorType RGB = new ColorType("Rgb");
    private static final ColorType GRAY = new ColorType("Gray");

    private final String name;

    private ColorType(String name) {
        this.name = name;
    }

    public static ColorType defaultType() {
        return DEFAULT;
    }

    public static ColorType rgbType() {
        return RGB;
    }

    public static ColorType grayType() {
        return GRAY;
    }

    @Override
    public String toString() {
        return name;
    }
}
