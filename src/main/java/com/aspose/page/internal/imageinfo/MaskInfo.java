package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.units.Color2;

/**
 * A colour key mask: the pixels whose colour lies between the two colours, component by component,
 * are not painted.
 */
public class MaskInfo
{
    private final Color2 minColor;
    private final Color2 maxColor;

    public MaskInfo(Color2 minColor, Color2 maxColor)
    {
        this.minColor = minColor;
        this.maxColor = maxColor;
    }

    public Color2 getMinColor()
    {
        return minColor;
    }

    public Color2 getMaxColor()
    {
        return maxColor;
    }

    @Override
    public int hashCode()
    {
        return minColor.toArgb() * 31 + maxColor.toArgb();
    }
}
