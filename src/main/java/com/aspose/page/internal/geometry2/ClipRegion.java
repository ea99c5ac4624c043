package com.aspose.page.internal.geometry2;

import java.awt.Shape;

/**
 * A clipping region; Region holds the behaviour.
 */
public class ClipRegion extends Region {
    /** The infinite region: nothing is clipped. */
    public ClipRegion() {
    }

    public ClipRegion(PdfRectangle rect) {
        super(rect);
    }

    public ClipRegion(Shape shape) {
        super(shape);
    }

    /** The bounds of the region; the surface is not needed for the computation. */
    public PdfRectangle measure(TextShaper surface) {
        return getBounds();
    }
}
