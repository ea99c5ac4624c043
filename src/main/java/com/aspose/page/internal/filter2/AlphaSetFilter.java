package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that adjusts the blue channel of a color by the specified value.</p>
 */
public class AlphaSetFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Only the blue channel changes. round(255 * amount) is added with no clamping here, so
        // blue 200 with amount 0.2 gives 251.
        return new Color2(
            color.getAlpha(),
            color.getRed(),
            color.getGreen(),
            color.getBlue() + (int) MathUtil.round(255.0 * getAmount().getValue()));
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new AlphaSetFilter();
    }
}
