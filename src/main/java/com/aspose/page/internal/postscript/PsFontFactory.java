package com.aspose.page.internal.postscript;

import com.aspose.page.internal.fontname.FontNameResolver;
import com.aspose.page.internal.runtime.RootException;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Makes platform fonts for PostScript font names. A name such as Helvetica-BoldOblique is split
 * into a family and a style; the standard PostScript families map to their installed substitutes
 * (the URW base 35 fonts), else to the platform's logical fonts, when no font of their name is installed.
 */
public class PsFontFactory {

    private static final PsFontFactory INSTANCE = new PsFontFactory();

    private Set<String> families;

    public static PsFontFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the fonts of the folders available: every TrueType, OpenType or Type 1 file in them is
     * registered with the platform. A file that cannot be read is recorded in exceptions when
     * errors are suppressed, else it stops the configuration.
     */
    public static void configure(String[] folders, boolean supressErrors, java.util.List<Exception> exceptions) {
        if (folders == null) {
            return;
        }
        for (String folder : folders) {
            java.io.File[] files = new java.io.File(folder).listFiles();
            if (files == null) {
                continue;
            }
            for (java.io.File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                boolean type1 = name.endsWith(".pfb") || name.endsWith(".pfa") || name.endsWith(".t1");
                if (!name.endsWith(".ttf") && !name.endsWith(".otf") && !type1) {
                    continue;
                }
                try {
                    GraphicsEnvironment.getLocalGraphicsEnvironment()
                            .registerFont(Font.createFont(type1 ? Font.TYPE1_FONT : Font.TRUETYPE_FONT, file));
                } catch (Exception e) {
                    if (!supressErrors) {
                        throw new IllegalStateException("Cannot load the font " + file, e);
                    }
                    exceptions.add(e);
                }
            }
        }
        synchronized (INSTANCE) {
            INSTANCE.families = null;
        }
    }

    /** The platform font for the PostScript font name, at size 1. */
    public Font createFont(String name) {
        String[] parts = splitStyledName(name);
        String style = parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "";
        int awtStyle = (style.contains("bold") || style.contains("black") || style.contains("heavy") ? Font.BOLD : 0)
                | (style.contains("italic") || style.contains("oblique") ? Font.ITALIC : 0);
        return findFont(parts[0]).deriveFont(awtStyle, 1f);
    }

    /** The platform font of the family, at size 1; its substitute or a logical font when it is not installed. */
    public Font findFont(String family) {
        if (family != null && installedFamilies().contains(family.toLowerCase(Locale.ROOT))) {
            return new Font(family, Font.PLAIN, 1);
        }
        try {
            // a standard PostScript family is drawn with its installed metric-compatible font (URW base 35)
            String substitute = new FontNameResolver(family).resolve();
            if (installedFamilies().contains(substitute.toLowerCase(Locale.ROOT))) {
                return new Font(substitute, Font.PLAIN, 1);
            }
        } catch (RootException e) {
            // a family without a substitute falls back to a logical font
        }
        String name = family == null ? "" : family.toLowerCase(Locale.ROOT);
        String logical = name.contains("courier") || name.contains("mono") ? Font.MONOSPACED
                : name.contains("helvetica") || name.contains("arial") || name.contains("sans") ? Font.SANS_SERIF
                : name.contains("symbol") || name.contains("dingbat") ? Font.DIALOG : Font.SERIF;
        return new Font(logical, Font.PLAIN, 1);
    }

    private synchronized Set<String> installedFamilies() {
        if (families == null) {
            families = new HashSet<String>();
            try {
                for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
                    families.add(family.toLowerCase(Locale.ROOT));
                }
            } catch (Throwable e) {
                // Without a graphics environment only the logical fonts are used.
            }
        }
        return families;
    }

    /**
     * Splits a font name into its family and style at the first '-' or ',':
     * "Times-BoldItalic" gives {"Times", "BoldItalic"}; a name without one gives {name}.
     */
    public static String[] splitStyledName(String name) {
        int cut = -1;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '-' || c == ',') {
                cut = i;
                break;
            }
        }
        return cut < 0 ? new String[] { name } : new String[] { name.substring(0, cut), name.substring(cut + 1) };
    }

    /** Splits a font specification at commas and white space, dropping empty parts. */
    public static String[] split(String spec) {
        String[] parts = spec.trim().split("[,\\s]+");
        return parts.length == 0 ? new String[] { "" } : Arrays.copyOf(parts, parts.length);
    }

    /** The integer the text spells, or the default when it is not one. */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
