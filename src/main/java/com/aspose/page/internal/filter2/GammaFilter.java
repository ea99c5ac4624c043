package com.aspose.page.internal.filter2;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Length;

/**
 * <p>ColorFilter that applies a gamma correction with the given amount.</p>
 */
public class GammaFilter extends AmountFilter
{
    /**
     * <p>Initializes a new GammaFilter.</p>
     */
    public GammaFilter()
    {
    }

    /**
     * <p>Initializes a new GammaFilter with the specified amount.</p>
     */
    public GammaFilter(Length amount)
    {
        setAmount(amount);
    }

    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        int r = applyChannel(color.getRed());
        int g = applyChannel(color.getGreen());
        int b = applyChannel(color.getBlue());

        return new Color2(color.getAlpha(), r, g, b);
    }

    private int applyChannel(int channel)
    {
        // Scaling is done in linear light, not on the encoded 0..255 value.
        double value = SrgbConverter.toLinear(channel);

        // Channel 128 is about 0.216 in linear light; amount 2 gives 0.432, which encodes back to
        // 176.
        value *= getAmount().getValue();

        // Clamped to 0..1, so a negative amount gives channel 0 and a large one gives 255.
        if (value < 0.0)
        {
            value = 0.0;
        }

        if (value > 1.0)
        {
            value = 1.0;
        }

        return SrgbConverter.toSrgb(value);
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new GammaFilter();
    }
}
