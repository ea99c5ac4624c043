package com.aspose.page.internal.presets;

import com.aspose.page.internal.units.Color2;

/**
 * Default values of drawing settings.
 */
public final class Defaults {

    private Defaults() {
    }

    /**
     * The default colour: black.
     */
    public static Color2 getDefault() {
        return Color2.DEFAULT;
    }
}
