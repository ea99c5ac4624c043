package com.aspose.page.internal.scheme;

/**
 * The index of a theme colour name (the val of a schemeClr element) in the colour scheme: dk1,
 * lt1, dk2, lt2, accent1 to accent6, hlink, folHlink; tx1, bg1, tx2 and bg2 name the first four.
 */
public final class PresetNameMap {
    private static final String[] NAMES = { "dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3",
            "accent4", "accent5", "accent6", "hlink", "folHlink" };

    private PresetNameMap() {
    }

    /** The scheme index of name; an unknown name gives -1. */
    public static int lookup(String name) {
        switch (name) {
            case "tx1":
                return 0;
            case "bg1":
                return 1;
            case "tx2":
                return 2;
            case "bg2":
                return 3;
            default:
                for (int i = 0; i < NAMES.length; i++) {
                    if (NAMES[i].equals(name)) {
                        return i;
                    }
                }
                return -1;
        }
    }
}
