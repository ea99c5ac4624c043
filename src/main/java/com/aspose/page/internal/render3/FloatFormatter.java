package com.aspose.page.internal.render3;

import com.aspose.page.internal.pdf.ContentWriter;

/**
 * Formats values for XPS attributes.
 */
final class FloatFormatter {

    private static final String[] TILE_MODES = {"None", "Tile", "FlipX", "FlipY", "FlipXY"};

    private FloatFormatter() {
    }

    /**
     * The number in invariant decimal form, e.g. 12.5.
     */
    static String format(float value) {
        return ContentWriter.formatNumber(value);
    }

    /**
     * The XPS TileMode name: 0 None, 1 Tile, 2 FlipX, 3 FlipY, 4 FlipXY.
     */
    static String tileMode(int mode) {
        return mode >= 0 && mode < TILE_MODES.length ? TILE_MODES[mode] : TILE_MODES[0];
    }
}
