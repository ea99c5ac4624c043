package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that adjusts the red channel of a color by the specified value.</p>
 */
public class RedAddFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Adds round(255 * amount) with no clamping here: red 200 gives 251 with amount 0.2 and
        // 302 with 0.4.
        return new Color2(color.getAlpha(), color.getRed() + (int) MathUtil.round(255.0 * getAmount().getValue()), color.getGreen(), color.getBlue());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new RedAddFilter();
    }
}
