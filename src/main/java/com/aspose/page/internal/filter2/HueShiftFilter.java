package com.aspose.page.internal.filter2;

import com.aspose.page.internal.codec2.HslColor;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.util.Angle;

/**
 * <p>ColorFilter that produces a color with the hue set from the specified angle.</p>
 */
public class HueShiftFilter extends ColorFilterBase
{
    /**
     * <p>Backing field for Shift. The angle used for the hue.</p>
     */
    private Angle shift;

    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        HslColor hsl = new HslColor(color);

        // Replaces the hue rather than adding to it; a getDegrees() of 90 gives hue 0.25. shift
        // has no default, so this throws NullPointerException until setShift is called.
        hsl.setHue(getShift().getDegrees() / 360.0);

        return new Color2(color.getAlpha(), hsl.toRgb());
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        HueShiftFilter copy = new HueShiftFilter();

        // The copy shares the same Angle object, and a null shift is copied as null.
        copy.setShift(getShift());

        return copy;
    }

    /**
     * <p>The angle used for the hue.</p>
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
