/*
 * Base brush: a type code fixed at construction and a mutable scale starting at 1.0; createDefault
 * returns a SolidBrush of Color2.defaultColor, which is BLACK.
 */
package com.aspose.page.internal.units;

public class AbstractBrush
{
    private final int brushType;
    private float scale = 1.0f;

    protected AbstractBrush(final int brushType) { this.brushType = brushType; }

    public static AbstractBrush createDefault() {
        return new SolidBrush(Color2.defaultColor);
    }

    public int getBrushType() { return brushType; }

    public float getScale() { return scale; }

    public void setScale(final float scale) { this.scale = scale; }
}
