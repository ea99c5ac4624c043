package com.aspose.page.internal.gradients;

import com.aspose.page.internal.geometry2.ArgbColor;

/**
 * The colors and offsets (0 to 1, ascending) of a gradient, in parallel arrays.
 */
public class GradientStops
{
    private final ArgbColor[] colors;
    private final float[] offsets;

    /**
     * Creates stops of the count, each with a color to copy into and offset 0.
     */
    public GradientStops(int count)
    {
        this.colors = new ArgbColor[count];
        for (int i = 0; i < count; i++)
        {
            this.colors[i] = new ArgbColor();
        }
        this.offsets = new float[count];
    }

    public ArgbColor[] getColors()
    {
        return colors;
    }

    public float[] getOffsets()
    {
        return offsets;
    }
}
