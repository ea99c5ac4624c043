package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that adjusts the alpha channel of a color by the specified value.</p>
 */
public class AlphaAddFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Adds round(255 * amount) to alpha with no clamping here: alpha 200 with amount 0.25
        // gives 264.
        return new Color2(color.getAlpha() + (int) MathUtil.round(255.0 * getAmount().getValue()), color);
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new AlphaAddFilter();
    }
}
