package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that sets the red channel of a color to the specified value.</p>
 */
public class RedSetFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Red becomes round(255 * amount) whatever the input: amount 0.2 gives 51, 1.0 gives 255.
        // Other channels are kept.
        return new Color2(color.getAlpha(), (int) MathUtil.round(255.0 * getAmount().getValue()), color.getGreen(), color.getBlue());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new RedSetFilter();
    }
}
