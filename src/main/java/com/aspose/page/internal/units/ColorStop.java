package com.aspose.page.internal.units;

/**
 * Mutable pair of a Color2 color and a float offset. The constructor replaces the EMPTY default.
 */
public class ColorStop {
    private Color2 color = Color2.EMPTY;
    private float offset;

    public ColorStop(Color2 color, float offset) {
        this.color = color;
        this.offset = offset;
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        color = value;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
