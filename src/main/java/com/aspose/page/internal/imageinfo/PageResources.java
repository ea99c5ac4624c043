package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.geometry2.Color;
import com.aspose.page.internal.rendering.PixelMask;

/**
 * The resources an image of a page brings along: the colour key that masks out its pixels whose
 * colour lies between two colours, component by component.
 */
public class PageResources implements PixelMask
{
    private final Color low;
    private final Color high;

    public PageResources(Color low, Color high)
    {
        this.low = low;
        this.high = high;
    }

    @Override
    public boolean matches(Color color)
    {
        return between(color.getRed(), low.getRed(), high.getRed())
                && between(color.getGreen(), low.getGreen(), high.getGreen())
                && between(color.getBlue(), low.getBlue(), high.getBlue());
    }

    private static boolean between(int value, int min, int max)
    {
        return value >= Math.min(min, max) && value <= Math.max(min, max);
    }
}
