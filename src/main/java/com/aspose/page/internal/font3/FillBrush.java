package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.Brush;

import java.awt.Paint;

/**
 * The brush that paints the glyphs of a text: the brush of its fill.
 */
public class FillBrush extends Brush
{
    private final Brush brush;

    public FillBrush(Brush brush)
    {
        this.brush = brush;
    }

    @Override
    public Paint toPaint()
    {
        return brush.toPaint();
    }

    @Override
    public void dispose()
    {
        brush.dispose();
    }
}
