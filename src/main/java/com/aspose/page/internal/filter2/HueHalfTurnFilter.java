package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;

/**
 * <p>ColorFilter that produces a color with the hue rotated 180 degrees.</p>
 */
public class HueHalfTurnFilter extends ColorFilterBase
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);
        // Hue is on a 0..1 scale, so adding 0.5 is half a turn.
        double hue = hsl.getHue() + 0.5;

        // Wraps back into range, so 0.7 becomes 1.2 and then 0.2. A hue of exactly 1.0 is left as
        // is.
        if (hue > 1.0)
        {
            hue -= 1.0;
        }

        hsl.setHue(hue);

        return hsl.toRgb();
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        return new HueHalfTurnFilter();
    }
}
