package com.aspose.page.internal.units;

/**
 * Mutable pair of a Color2 unit and a float value. The constructor replaces the EMPTY default.
 */
public class ColorStop {
    private Color2 unit = Color2.EMPTY;
    private float value;

    public ColorStop(Color2 unit, float value) {
        this.unit = unit;
        this.value = value;
    }

    public Color2 getUnit() {
        return unit;
    }

    public void setUnit(Color2 value) {
        unit = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
