package com.aspose.page.internal.units;

public class AbstractBrush
{
    private final int unitId;
    private float scale = 1.0f;

    protected AbstractBrush(final int unitId) { this.unitId = unitId; }

    public static AbstractBrush createDefault() {
        return new SolidBrush(Color2.defaultColor);
    }

    public int getUnitId() { return unitId; }

    public float getScale() { return scale; }

    public void setScale(final float scale) { this.scale = scale; }
}
