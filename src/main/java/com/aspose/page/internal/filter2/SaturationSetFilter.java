package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that sets the saturation of a color to be the specified percentage between full
 * saturation and no saturation (colorless).</p>
 */
public class SaturationSetFilter extends AmountFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // Only the lightness component is replaced, by the raw amount. Hue and saturation come
        // from the input.
        hsl.setLightness(getAmount().getValue());

        // The input alpha is reattached to the converted color.
        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new SaturationSetFilter();
    }
}
