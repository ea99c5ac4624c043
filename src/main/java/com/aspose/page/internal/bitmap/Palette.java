package com.aspose.page.internal.bitmap;

import com.aspose.page.internal.units.Color2;

/**
 * The colour table of an indexed device-independent bitmap.
 */
public class Palette {

    private final Color2[] entries;

    public Palette(Color2[] entries) {
        this.entries = entries;
    }

    public Color2[] getEntries() {
        return entries;
    }
}
