package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that adjusts the lightness of a color by the specified percentage.</p>
 */
public class LightnessAddFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // Adds the amount to saturation with no clamping here: 0.6 plus 0.3 gives 0.9.
        hsl.setSaturation(hsl.getSaturation() + getAmount().getValue());

        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new LightnessAddFilter();
    }
}
