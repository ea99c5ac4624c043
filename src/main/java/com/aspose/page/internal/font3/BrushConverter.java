package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.BrushPaint;
import com.aspose.page.internal.geometry2.Brush;
import com.aspose.page.internal.geometry2.ColorBrush;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;

/**
 * Converts the fills of pages into the brushes the graphics paint with.
 */
public final class BrushConverter
{
    private BrushConverter()
    {
    }

    /**
     * Gets the brush of a fill: a solid colour, or the tiled image of an image fill; a gradient fill
     * paints with its start colour. Null gives null.
     *
     * @throws IllegalArgumentException for a kind of fill that has no brush.
     */
    public static Brush toBrush(AbstractBrush fill)
    {
        if (fill == null)
        {
            return null;
        }
        if (fill instanceof SolidBrush)
        {
            return new ColorBrush(((SolidBrush) fill).getColor().toColor());
        }
        if (fill instanceof TextureBrush)
        {
            BrushPaint paint = PaintConverter.toPaint((TextureBrush) fill);
            paint.setOpacity(((TextureBrush) fill).getOpacity());
            return paint;
        }
        if (fill instanceof HatchBrush)
        {
            return new ColorBrush(((HatchBrush) fill).getStartColor().toColor());
        }
        throw new IllegalArgumentException("The fill " + fill.getClass().getSimpleName() + " has no brush.");
    }
}
