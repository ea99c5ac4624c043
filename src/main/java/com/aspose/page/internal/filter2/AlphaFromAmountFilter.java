package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that replaces the alpha channel of a color with an alpha value determined by the
 * specified value.</p>
 */
public class AlphaFromAmountFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Alpha becomes round(255 * amount) whatever the input alpha: amount 0.25 gives 64. The
        // color channels come from the input.
        return new Color2((int) MathUtil.round(255.0 * getAmount().getValue()), color);
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new AlphaFromAmountFilter();
    }
}
