package com.aspose.page.internal.filter2;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Length;

/**
 * <p>ColorFilter that applies a contrast correction with the given amount.</p>
 */
public class ContrastFilter extends AmountFilter
{
    /**
     * <p>Initializes a new ContrastFilter.</p>
     */
    public ContrastFilter()
    {
    }

    /**
     * <p>Initializes a new ContrastFilter with the specified amount.</p>
     */
    public ContrastFilter(Length amount)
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
        // Linear contrast curve applied in linear light; the sign of the amount picks the anchor.
        double value = SrgbConverter.toLinear(channel);
        double amount = getAmount().getValue();

        double transformed;

        // A positive amount keeps white fixed and lifts black to 1 - amount, so amount 0.5 maps 0
        // to 0.5 and 1 to 1.
        if (amount > 0.0)
        {
            transformed = value * amount + (1.0 - amount);
        }
        else
        {
            // A zero or negative amount keeps black fixed and scales white down: -0.5 maps 1 to
            // 0.5, and 0 changes nothing.
            transformed = value * (1.0 + amount);
        }

        // Amounts above 1 or below -1 can give negatives, which toSrgb turns into 0.
        return SrgbConverter.toSrgb(transformed);
    }

    /**
     * <p>Returns a new instance of this filter.</p>
     */
    @Override
    protected AmountFilter newInstance()
    {
        return new ContrastFilter();
    }
}
