package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.BrushPaint;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.TextureBrush;

/**
 * Converts the image fills of pages into paints that draw them.
 */
public final class PaintConverter
{
    private PaintConverter()
    {
    }

    /**
     * Gets the paint that tiles the image of the fill, under its transform; null gives null.
     */
    public static BrushPaint toPaint(TextureBrush image)
    {
        if (image == null)
        {
            return null;
        }
        BrushPaint paint = new BrushPaint(image.getImage(), image.getWrapMode());
        AffineMatrix matrix = image.getMatrix();
        if (matrix != null)
        {
            paint.setAffineTransform(matrix.toAffineTransform());
        }
        return paint;
    }
}
