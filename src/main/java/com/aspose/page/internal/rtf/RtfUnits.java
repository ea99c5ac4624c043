package com.aspose.page.internal.rtf;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;

import java.util.List;

/**
 * Converts points (1/72 inch) into the twips (1/20 point) RTF measures in.
 */
public final class RtfUnits
{
    private static final float TWIPS_PER_POINT = 20f;

    private RtfUnits()
    {
    }

    public static PointF toTwips(PointF point)
    {
        return new PointF(point.getX() * TWIPS_PER_POINT, point.getY() * TWIPS_PER_POINT);
    }

    public static SizeF toTwips(SizeF size)
    {
        return new SizeF(size.getWidth() * TWIPS_PER_POINT, size.getHeight() * TWIPS_PER_POINT);
    }

    /**
     * The width and height, in twips, of the box around the points; no points give 0 by 0.
     */
    public static SizeF getExtent(List<PointF> points)
    {
        if (points.isEmpty())
            return new SizeF(0, 0);
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF point : points)
        {
            minX = Math.min(minX, point.getX());
            minY = Math.min(minY, point.getY());
            maxX = Math.max(maxX, point.getX());
            maxY = Math.max(maxY, point.getY());
        }
        return toTwips(new SizeF(maxX - minX, maxY - minY));
    }
}
