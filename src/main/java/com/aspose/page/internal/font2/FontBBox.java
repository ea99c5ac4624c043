package com.aspose.page.internal.font2;

/**
 * The FontBBox of a Type 1 font: { llx lly urx ury } in glyph space.
 */
public class FontBBox {
    private BoundingBox bounds = new BoundingBox();

    public void setBounds(double[] values) {
        bounds = values != null && values.length >= 4 ? new BoundingBox(values[0], values[1], values[2], values[3]) : new BoundingBox();
    }

    public BoundingBox getBounds() {
        return bounds;
    }
}
