package com.aspose.page.internal.filter2;

import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that produces a gray-scale version of a color.</p>
 */
public class GrayscaleFilter extends ColorFilterBase
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // The weights sum to 1.0, so inputs in 0..255 stay in range; pure red 255 gives 76.245.
        double value = 0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue();

        // The cast truncates, so 76.245 becomes 76; alpha is kept from the input.
        return new Color2(color.getAlpha(), (int) value, (int) value, (int) value);
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        return new GrayscaleFilter();
    }
}
