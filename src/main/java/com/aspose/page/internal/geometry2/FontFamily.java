package com.aspose.page.internal.geometry2;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Locale;

/**
 * A font family installed for Java2D, found by name ignoring case.
 */
public class FontFamily {
    private final String name;

    /** Throws IllegalArgumentException when no installed family has the name. */
    public FontFamily(String name) {
        String found = findInstalled(name);
        if (found == null) {
            throw new IllegalArgumentException("Font '" + name + "' cannot be found.");
        }
        this.name = found;
    }

    private static String findInstalled(String name) {
        if (name == null) {
            return null;
        }
        for (String f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT)) {
            if (f.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    /** Every installed family. */
    public static FontFamily[] getFamilies() {
        String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT);
        FontFamily[] result = new FontFamily[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new FontFamily(names[i]);
        }
        return result;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether the family has a face for style (bit 1 bold, bit 2 italic): an installed face
     * whose own style matches, or, for regular, any face.
     */
    public boolean isStyleAvailable(int style) {
        int wanted = style & 3;
        for (Font f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (f.getFamily(Locale.ROOT).equalsIgnoreCase(name)) {
                String face = f.getFontName(Locale.ROOT).toLowerCase(Locale.ROOT);
                int s = (face.contains("bold") ? 1 : 0) | (face.contains("italic") || face.contains("oblique") ? 2 : 0);
                if (s == wanted || wanted == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FontFamily && ((FontFamily) obj).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return "[FontFamily: Name=" + name + "]";
    }
}
