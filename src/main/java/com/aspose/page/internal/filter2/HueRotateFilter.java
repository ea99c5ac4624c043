package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Angle;

/**
 * <p>ColorFilter that produces a color with the hue rotated by the angle currently set.</p>
 */
public class HueRotateFilter extends ColorFilterBase
{
    /**
     * <p>Backing field for Shift. The amount by which to shift the hue.</p>
     */
    private Angle shift;

    /**
     * <p>Initializes a new HueRotateFilter to its default values.</p>
     */
    public HueRotateFilter()
    {
        // Starts as a new Angle, so apply and copy work before setShift is called.
        shift = new Angle();
    }

    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // Adds the shift to the current hue without wrapping, leaving range handling to setHue.
        // Hue 0.9 with getDegrees() of 90 gives 1.15.
        hsl.setHue(hsl.getHue() + (getShift().getDegrees() / 360.0));

        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        HueRotateFilter copy = new HueRotateFilter();

        // The copy shares the same Angle object rather than a new one.
        copy.setShift(getShift());

        return copy;
    }

    /**
     * <p>The amount by which to shift the hue.</p>
     */
    public Angle getShift()
    {
        return shift;
    }

    public void setShift(Angle value)
    {
        shift = value;
    }
}
