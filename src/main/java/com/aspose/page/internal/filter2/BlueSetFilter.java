package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that sets the blue channel of a color to the specified value.</p>
 */
public class BlueSetFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Blue becomes round(255 * amount) whatever the input: amount 0.2 gives 51, 1.0 gives 255.
        // Red, green and alpha are kept.
        return new Color2(color.getAlpha(), color.getRed(), color.getGreen(), (int) MathUtil.round(255.0 * getAmount().getValue()));
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new BlueSetFilter();
    }
}
