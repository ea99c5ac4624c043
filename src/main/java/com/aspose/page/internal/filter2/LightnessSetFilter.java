package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that sets the saturation of a color to be the specified amount of brightness to
 * apply.</p>
 */
public class LightnessSetFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // Only saturation is replaced, by the raw amount. Hue, lightness and the input alpha are
        // kept.
        hsl.setSaturation(getAmount().getValue());

        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new LightnessSetFilter();
    }
}
