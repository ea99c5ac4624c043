package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.ImageBrush;
import com.aspose.page.internal.units.MeasureUnit;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A path gradient brush made ready for painting into a raster: the centre colour at its origin
 * running out to the surround colour at the edge of its path, under a transform that can be
 * replaced.
 */
public class RenderTarget implements Disposable {

    private ImageBrush brush;
    private TransformMatrix transform = new TransformMatrix();

    public RenderTarget(ImageBrush brush) {
        this.brush = brush;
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
    public MeasureUnit getFill() {
        return brush;
    }

    /**
     * A radial gradient from the centre colour at the origin to the first surround colour at the
     * farthest corner of the path's bounds.
     */
    public Paint toPaint() {
        PdfRectangle bounds = brush.getPathElement() == null ? new PdfRectangle()
                : new com.aspose.page.internal.blend.Measurer().measure(brush.getPathElement());
        float cx = brush.getOrigin().getX();
        float cy = brush.getOrigin().getY();
        float radius = 0;
        for (float x : new float[]{bounds.getLeft(), bounds.getRight()}) {
            for (float y : new float[]{bounds.getTop(), bounds.getBottom()}) {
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

    @Override
    public void dispose() {
        brush = null;
    }
}
