package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.ArgbColor;

/**
 * The colour stops of a path gradient: a colour and a position (0 at the boundary, 1 at the
 * focus) each.
 */
public class CoordinateSet {

    private final ArgbColor[] colors;
    private final float[] positions;

    public CoordinateSet(int count) {
        colors = new ArgbColor[count];
        for (int i = 0; i < count; i++) {
            colors[i] = new ArgbColor();
        }
        positions = new float[count];
    }

    /**
     * The colours.
     */
    public ArgbColor[] getColors() {
        return colors;
    }

    /**
     * The positions.
     */
    public float[] getPositions() {
        return positions;
    }
}
