package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that produces a color with the hue multiplied by the specified amount.</p>
 */
public class HueScaleFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // The hue is multiplied without wrapping: hue 0.4 with amount 2 gives 0.8, and amount 0
        // gives hue 0.
        hsl.setHue(hsl.getHue() * getAmount().getValue());

        // The input alpha is reattached to the converted color.
        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new HueScaleFilter();
    }
}
