package com.aspose.page.internal.font3;

import com.aspose.page.internal.units.AbstractBrush;

/**
 * Creates the brushes texts are painted with from their fills.
 */
public final class FillBrushFactory
{
    private FillBrushFactory()
    {
    }

    /**
     * Creates the brush of the fill, as {@link BrushConverter#toBrush(AbstractBrush)} gives it.
     */
    public static FillBrush createBrush(AbstractBrush fill)
    {
        return new FillBrush(BrushConverter.toBrush(fill));
    }
}
