package com.aspose.page.internal.units;

/**
 * An ARGB colour, 8 bits per channel. The empty colour (EMPTY, NONE, UNSET...) holds 0 and is told
 * apart from transparent black by its empty flag. Instances are not changed after construction.
 */
public class Color2 {
    public static final Color2 EMPTY = new Color2(0, true);
    public static final Color2 Empty = EMPTY;
    public static final Color2 NONE = EMPTY;
    public static final Color2 NO_COLOR = EMPTY;
    public static final Color2 UNSET = EMPTY;

    public static final Color2 TRANSPARENT = new Color2(com.aspose.page.internal.units.NamedColors.transparent);
    public static final Color2 Transparent = TRANSPARENT;
    public static final Color2 BLACK = new Color2(com.aspose.page.internal.units.NamedColors.black);
    public static final Color2 WHITE = new Color2(com.aspose.page.internal.units.NamedColors.white);
    public static final Color2 RED = new Color2(com.aspose.page.internal.units.NamedColors.red);
    public static final Color2 BLUE = new Color2(com.aspose.page.internal.units.NamedColors.blue);
    public static final Color2 LIGHT_GRAY = new Color2(com.aspose.page.internal.units.NamedColors.lightGray);
    public static final Color2 DARK_GRAY = new Color2(com.aspose.page.internal.units.NamedColors.darkGray);

    /** Black, the colour pens, brushes and text take when none is given. */
    public static final Color2 DEFAULT = BLACK;
    public static final Color2 DEFAULT_COLOR = BLACK;
    public static final Color2 defaultColor = BLACK;
    public static final Color2 DEFAULT_FILL = BLACK;
    public static final Color2 DEFAULT_FILL_COLOR = BLACK;
    public static final Color2 DEFAULT_STROKE = BLACK;
    public static final Color2 DEFAULT_LINE_COLOR = BLACK;
    public static final Color2 DEFAULT_ANCHOR = BLACK;
    public static final Color2 PLAIN_FILL = BLACK;

    /** The colours form fields are drawn with: their outline, scroll bar, highlight and text. */
    public static final Color2 FIELD_LINE = new Color2(com.aspose.page.internal.units.NamedColors.darkGray);
    public static final Color2 FIELD_FILL = new Color2(com.aspose.page.internal.units.NamedColors.lightGray);
    public static final Color2 FIELD_ACCENT = new Color2(0xFF99CCFF);
    public static final Color2 FIELD_TEXT = BLACK;

    /** Lookup of the colours of units.NamedColors by name, ignoring case. */
    public static final class NamedColors {
        private static java.util.Map<String, Color2> byLowerName;

        private NamedColors() {
        }

        /** The named colour, or EMPTY for a name that is not known. */
        public static synchronized Color2 byName(String name) {
            if (byLowerName == null) {
                byLowerName = new java.util.HashMap<String, Color2>();
                for (java.lang.reflect.Field f : com.aspose.page.internal.units.NamedColors.class.getFields()) {
                    try {
                        byLowerName.put(f.getName().toLowerCase(java.util.Locale.ROOT), new Color2(f.getInt(null)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            Color2 c = name == null ? null : byLowerName.get(name.toLowerCase(java.util.Locale.ROOT));
            return c == null ? EMPTY : c;
        }
    }

    private final int argb;
    private final boolean empty;

    private Color2(int argb, boolean empty) {
        this.argb = argb;
        this.empty = empty;
    }

    public Color2(int argb) {
        this(argb, false);
    }

    public Color2(int red, int green, int blue) {
        this(255, red, green, blue);
    }

    public Color2(int alpha, int red, int green, int blue) {
        this(((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
    }

    /** The colour of rgb with its alpha replaced by alpha. */
    public Color2(int alpha, Color2 rgb) {
        this(alpha, rgb.getRed(), rgb.getGreen(), rgb.getBlue());
    }

    public static Color2 fromArgb(int argb) {
        return new Color2(argb);
    }

    public static Color2 fromArgb(int alpha, int red, int green, int blue) {
        return new Color2(alpha, red, green, blue);
    }

    public static Color2 fromArgb(int red, int green, int blue) {
        return new Color2(red, green, blue);
    }

    public static Color2 fromArgb(int alpha, Color2 rgb) {
        return new Color2(alpha, rgb);
    }

    public static Color2 fromColor(java.awt.Color color) {
        return new Color2(color.getRGB());
    }

    public int getAlpha() {
        return (argb >>> 24) & 0xFF;
    }

    public int getRed() {
        return (argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return argb & 0xFF;
    }

    /** The opaque colour with the same red, green and blue. */
    public Color2 getRgb() {
        return new Color2(getRed(), getGreen(), getBlue());
    }

    /** True for a fully transparent colour (alpha 0). */
    public boolean isTransparent() {
        return getAlpha() == 0;
    }

    /** As its caller reads it: true when the colour does not show (empty or alpha 0). */
    public boolean isVisible() {
        return empty || getAlpha() == 0;
    }

    /** True for an opaque, non-empty colour, the form new Color2(red, green, blue) gives. */
    public boolean isNormalized() {
        return !empty && getAlpha() == 255;
    }

    public int toArgb() {
        return argb;
    }

    public boolean isEmpty() {
        return empty;
    }

    /** The same colour as a drawing colour. */
    public com.aspose.page.internal.geometry2.ArgbColor toColor() {
        return empty ? new com.aspose.page.internal.geometry2.ArgbColor()
                : com.aspose.page.internal.geometry2.ArgbColor.fromArgb(argb);
    }

    public java.awt.Color toAwtColor() {
        return new java.awt.Color(argb, true);
    }

    /** Same ARGB value and the same emptiness. */
    public static boolean areEqual(Color2 a, Color2 b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.argb == b.argb && a.empty == b.empty;
    }

    /** As its caller reads it: true when the colours differ, so isSameColor(c, NONE) means c is set. */
    public static boolean isSameColor(Color2 a, Color2 b) {
        return !areEqual(a, b);
    }

    public static boolean notEquals(Color2 a, Color2 b) {
        return !areEqual(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Color2 && areEqual(this, (Color2) obj);
    }

    @Override
    public int hashCode() {
        return argb ^ (empty ? 1 : 0);
    }

    @Override
    public String toString() {
        return empty ? "Color2 [Empty]" : String.format("Color2 [A=%d, R=%d, G=%d, B=%d]", getAlpha(), getRed(),
                getGreen(), getBlue());
    }
}
