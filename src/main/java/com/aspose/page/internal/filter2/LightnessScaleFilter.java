package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that multiplies the lightness of a color by the specified amount.</p>
 */
public class LightnessScaleFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // Multiplies saturation: 0.6 with amount 0.5 gives 0.3, and amount 0 gives saturation 0.
        hsl.setSaturation(hsl.getSaturation() * getAmount().getValue());

        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new LightnessScaleFilter();
    }
}
