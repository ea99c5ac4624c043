/*
 * Adapts a two-point gradient to java.awt.Paint by building a LinearGradientPaint on first use and
 * caching it. Either of the setters that change the gradient drops the cache, so the next
 * createContext or getTransparency call rebuilds it. Offsets from the stops are clamped and made
 * strictly increasing before the build.
 */
package com.aspose.page.internal.gradients;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.ArgbColor;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A linear gradient paint between two points: the two colors, or the stops when set. Beyond the
 * end points the end colors extend. With extend set, colors are interpolated in linear RGB
 * (gamma corrected) instead of sRGB.
 */
public class LinearGradientRenderer implements Paint
{
    private final PointF start;
    private final PointF end;
    private final ArgbColor startColor;
    private final ArgbColor endColor;
    private GradientStops stops;
    private boolean extend;
    private Paint paint;

    public LinearGradientRenderer(PointF start, PointF end, ArgbColor startColor, ArgbColor endColor)
    {
        // The points and colors are copied, so later changes to the caller's objects do not alter
        // this gradient.
        this.start = start.copy();
        this.end = end.copy();
        this.startColor = startColor.copy();
        this.endColor = endColor.copy();
    }

    public GradientStops getStops()
    {
        return stops;
    }

    public void setStops(GradientStops value)
    {
        stops = value;
        // Clearing the cached paint makes toPaint rebuild it with the new stops. The stop arrays
        // are read only at build time, so changes made to them after a build are picked up only
        // once the cache is cleared.
        paint = null;
    }

    public void setExtend(boolean value)
    {
        extend = value;
        paint = null;
    }

    private Paint toPaint()
    {
        if (paint != null)
        {
            return paint;
        }
        float[] fractions;
        Color[] colors;
        // With no stops, or only one, the gradient falls back to the start and end colors at
        // fractions 0 and 1.
        if (stops == null || stops.getColors().length < 2)
        {
            fractions = new float[] { 0f, 1f };
            colors = new Color[] { startColor.toAwtColor(), endColor.toAwtColor() };
        }
        else
        {
            int n = stops.getColors().length;
            fractions = new float[n];
            colors = new Color[n];
            // Starting below 0 means the first offset is never nudged, even when it is 0.
            float previous = -1f;
            for (int i = 0; i < n; i++)
            {
                // LinearGradientPaint needs strictly increasing fractions.
                float f = Math.max(0f, Math.min(1f, stops.getOffsets()[i]));
                // An offset that repeats is moved just past the one before it. For example,
                // offsets 0.5, 0.5 become 0.5, 0.500001.
                if (f <= previous)
                {
                    f = Math.min(1f, previous + 1e-6f);
                }
                fractions[i] = f;
                previous = f;
                colors[i] = stops.getColors()[i].toAwtColor();
            }
            // The forward nudge is capped at 1, so trailing offsets can stay equal, as with 1, 1.
            // This backward pass pushes each one just below its successor, turning 1, 1 into
            // nextDown(1), 1.
            for (int i = n - 1; i >= 0; i--)
            {
                float limit = i == n - 1 ? 1f : Math.nextDown(fractions[i + 1]);
                fractions[i] = Math.min(fractions[i], limit);
            }
        }
        Point2D p1 = new Point2D.Float(start.getX(), start.getY());
        Point2D p2 = new Point2D.Float(end.getX(), end.getY());
        // LinearGradientPaint rejects equal end points, so the end is shifted by 0.001 in x to
        // keep a valid, near-degenerate gradient.
        if (p1.equals(p2))
        {
            p2 = new Point2D.Float(end.getX() + 1e-3f, end.getY());
        }
        // NO_CYCLE holds the end colors beyond the end points. The identity transform leaves
        // placement to the xform passed to createContext.
        paint = new LinearGradientPaint(p1, p2, fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            extend ? MultipleGradientPaint.ColorSpaceType.LINEAR_RGB : MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform());
        return paint;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
    {
        return toPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency()
    {
        return toPaint().getTransparency();
    }

    /**
     * Releases the built paint.
     */
    public void dispose()
    {
        // After this, the next paint request builds a fresh paint.
        paint = null;
    }
}
