package com.aspose.page.internal.filter2;

import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that produces the negative of an input color.</p>
 */
public class InvertFilter extends ColorFilterBase
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Each channel becomes 255 minus itself, so 10 becomes 245. Alpha is kept, and applying
        // the filter twice restores the input.
        return new Color2(color.getAlpha(), 255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        return new InvertFilter();
    }
}
