package com.aspose.xps;

import com.aspose.page.internal.geometry2.ColorBrush;
import com.aspose.page.internal.geometry2.DrawingBrush;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.ArgbColor;

import java.awt.Paint;

/**
 * Turns XPS brushes into drawing brushes for rasterizing: a solid color brush becomes a color
 * brush, any other brush paints with the paint BrushConverter builds for the bounds.
 */
class ArgbBrushResolver
{
    private final BrushConverter converter = new BrushConverter();

    DrawingBrush resolve(XpsBrush brush, PdfRectangle bounds)
    {
        if (brush instanceof XpsSolidColorBrush)
        {
            return new ColorBrush(ArgbColor.fromAwtColor(((XpsSolidColorBrush)brush).getColor().toColor()));
        }

        final Paint paint = converter.createPaint(brush, bounds);
        return new DrawingBrush()
        {
            @Override
            public Paint toPaint()
            {
                return paint;
            }
        };
    }
}
