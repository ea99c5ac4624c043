package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.Brush;
import com.aspose.page.internal.geometry2.ColorBrush;
import com.aspose.page.internal.units.Color2;

/**
 * Creates the brushes strokes are painted with.
 */
final class BrushFactory
{
    private BrushFactory()
    {
    }

    /**
     * Creates a solid brush of the colour.
     */
    static Brush createBrush(Color2 color)
    {
        return new ColorBrush(color.toColor());
    }
}
