package com.aspose.page.internal.lineend;

import com.aspose.page.internal.drawing2d.ColorBlend;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A path gradient brush made ready for painting into a raster: the centre colour at its origin
 * running out to the surround colour at the edge of its path, under a transform that can be
 * replaced. Made from a path, it runs through the interpolation colours from the edge of the path
 * (position 0) to its centre point (position 1).
 */
public class RenderTarget implements Disposable {

    private PathGradientBrush brush;
    private TransformMatrix transform = new TransformMatrix();
    private PathBuilder path;
    private PointF centerPoint;
    private ColorBlend interpolationColors = new ColorBlend();

    public RenderTarget(PathGradientBrush brush) {
        this.brush = brush;
    }

    /**
     * A gradient over the path, centred on the middle of its bounds.
     */
    public RenderTarget(PathBuilder path) {
        this.path = path;
        PdfRectangle bounds = path.getBounds();
        this.centerPoint = new PointF(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
    }

    /** The bounds of the path. */
    public PdfRectangle getRectangle() {
        return path.getBounds();
    }

    public void setCenterPoint(PointF value) {
        centerPoint = value;
    }

    public ColorBlend getInterpolationColors() {
        return interpolationColors;
    }

    public void setInterpolationColors(ColorBlend value) {
        interpolationColors = value;
    }

    /** Moves the path and its centre point. */
    public void translate(float dx, float dy) {
        path.transform(new AffineMatrix(1, 0, 0, 1, dx, dy));
        centerPoint = new PointF(centerPoint.getX() + dx, centerPoint.getY() + dy);
    }

    /** Translates the transform, after it with order 1 (append), before it otherwise. */
    public void translateTransform(float dx, float dy, int order) {
        transform.translate(dx, dy, order);
    }

    public TransformMatrix getTransform() {
        return transform;
    }

    public void setTransform(TransformMatrix value) {
        transform = value;
    }

    /**
     * The brush being painted.
     */
    public AbstractBrush getFill() {
        return brush;
    }

    /**
     * A radial gradient from the centre colour at the origin to the first surround colour at the
     * farthest corner of the path's bounds.
     */
    public Paint toPaint() {
        if (path != null) {
            return pathPaint();
        }
        PdfRectangle bounds = brush.getPathElement() == null ? new PdfRectangle()
                : new com.aspose.page.internal.blend.Measurer().measure(brush.getPathElement());
        float cx = brush.getOrigin().getX();
        float cy = brush.getOrigin().getY();
        float radius = 0;
        for (float x : new float[]{bounds.getX(), bounds.getRight()}) {
            for (float y : new float[]{bounds.getY(), bounds.getBottom()}) {
                radius = Math.max(radius, (float) Math.hypot(x - cx, y - cy));
            }
        }
        Color2 surround = brush.getColors() != null && brush.getColors().length > 0 ? brush.getColors()[0] : brush.getColor();
        AffineTransform at = new AffineTransform(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(),
                transform.getDx(), transform.getDy());
        return new RadialGradientPaint(new Point2D.Float(cx, cy), Math.max(radius, 1f), new Point2D.Float(cx, cy),
                new float[]{0f, 1f}, new Color[]{LineEndContext.toColor(brush.getColor()), LineEndContext.toColor(surround)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, at);
    }

    /**
     * The interpolation colours on the ellipse that fills the path's bounds, reached from the
     * centre point; beyond the edge the edge colour goes on.
     */
    private Paint pathPaint() {
        PdfRectangle bounds = path.getBounds();
        float[] positions = interpolationColors.getPositions();
        int n = positions.length;
        float[] fractions = new float[Math.max(n, 2)];
        Color[] colors = new Color[fractions.length];
        float last = -1;
        for (int i = 0; i < n; i++) {
            // Position 1 is the centre, so the stops are taken from the last to the first.
            float f = Math.max(0f, Math.min(1f - (n - 1 - i) * 1e-6f, 1f - positions[n - 1 - i]));
            fractions[i] = f <= last ? Math.min(1f, last + 1e-6f) : f;
            last = fractions[i];
            colors[i] = interpolationColors.getColors()[n - 1 - i].toAwtColor();
        }
        if (n < 2) {
            Color only = n == 1 ? colors[0] : new Color(0, 0, 0, 0);
            fractions = new float[]{0f, 1f};
            colors = new Color[]{only, only};
        }
        float rx = Math.max(bounds.getWidth() / 2, 1e-3f);
        float ry = Math.max(bounds.getHeight() / 2, 1e-3f);
        AffineTransform at = new AffineTransform(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(),
                transform.getDx(), transform.getDy());
        // The ellipse is a unit circle scaled by the radii.
        at.translate(bounds.getX() + rx, bounds.getY() + ry);
        at.scale(rx, ry);
        Point2D.Float focus = new Point2D.Float((centerPoint.getX() - bounds.getX() - rx) / rx, (centerPoint.getY() - bounds.getY() - ry) / ry);
        return new RadialGradientPaint(new Point2D.Float(0, 0), 1f, focus, fractions, colors,
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, at);
    }

    @Override
    public void dispose() {
        brush = null;
        path = null;
    }
}
