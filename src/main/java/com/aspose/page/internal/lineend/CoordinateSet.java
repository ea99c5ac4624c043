package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.ValueFactory;

/**
 * The colour stops of a path gradient: a colour and a position (0 at the boundary, 1 at the
 * focus) each.
 */
public class CoordinateSet {

    private final ValueFactory[] xs;
    private final float[] ys;

    public CoordinateSet(int count) {
        xs = new ValueFactory[count];
        for (int i = 0; i < count; i++) {
            xs[i] = new ValueFactory();
        }
        ys = new float[count];
    }

    /**
     * The colours.
     */
    public ValueFactory[] getXs() {
        return xs;
    }

    /**
     * The positions.
     */
    public float[] getYs() {
        return ys;
    }
}
