package com.aspose.page.internal.shapestyle;

import com.aspose.page.internal.paint.Paint2;

/**
 * A reference from a shape style into the theme's style matrix: an index and the paint that
 * overrides the referenced colour, if any.
 */
public abstract class StyleReference {
    private int index;
    private Paint2 paint;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public Paint2 getPaint() {
        return paint;
    }

    public void setPaint(Paint2 value) {
        paint = value;
    }
}
