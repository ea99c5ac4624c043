package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that multiplies the alpha of a color by the specified value.</p>
 */
public class AlphaScaleFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Alpha is multiplied and rounded: 200 gives 100 with amount 0.5 and 0 with amount 0.
        return new Color2((int) MathUtil.round((double) color.getAlpha() * getAmount().getValue()), color);
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new AlphaScaleFilter();
    }
}
