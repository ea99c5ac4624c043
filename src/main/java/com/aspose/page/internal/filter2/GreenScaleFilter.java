package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that multiplies the green channel of a color by the specified value.</p>
 */
public class GreenScaleFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Green is multiplied and rounded: 200 gives 100 with amount 0.5 and 300 with 1.5,
        // unclamped here.
        return new Color2(color.getAlpha(), color.getRed(), (int) MathUtil.round(color.getGreen() * getAmount().getValue()), color.getBlue());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new GreenScaleFilter();
    }
}
