package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.LinearGradientBrush;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A linear gradient brush made ready for painting into a raster: its transform, which can be
 * replaced, and the paint that fills with the gradient.
 */
public class LineEndContext implements Disposable {

    private LinearGradientBrush brush;
    private TransformMatrix transform;

    public LineEndContext(LinearGradientBrush brush) {
        this.brush = brush;
        this.transform = brush.getTransform() == null ? new TransformMatrix()
                : new TransformMatrix(brush.getTransform().getM11(), brush.getTransform().getM12(), brush.getTransform().getM21(),
                        brush.getTransform().getM22(), brush.getTransform().getDx(), brush.getTransform().getDy());
    }

    /**
     * The transform from gradient space to the space painted into.
     */
    public TransformMatrix getPathData() {
        return transform;
    }

    public void setTransform(TransformMatrix value) {
        transform = value;
    }

    /**
     * The gradient from the start point to the end point, through the colour stops when the
     * brush has them, repeated or reflected beyond its ends as the wrap mode says (pad otherwise).
     */
    public Paint toPaint() {
        PointF start = brush.getStartPoint();
        PointF end = brush.getEndPoint();
        if (start.getX() == end.getX() && start.getY() == end.getY()) {
            end = new PointF(start.getX() + 1, start.getY());
        }
        float[] fractions;
        Color[] colors;
        ColorStop[] stops = brush.getSegments();
        if (stops != null && stops.length >= 2) {
            fractions = new float[stops.length];
            colors = new Color[stops.length];
            float last = -1;
            for (int i = 0; i < stops.length; i++) {
                // Fractions must increase strictly.
                float f = Math.max(0f, Math.min(1f - (stops.length - 1 - i) * 1e-6f, stops[i].getOffset()));
                fractions[i] = f <= last ? Math.min(1f, last + 1e-6f) : f;
                last = fractions[i];
                colors[i] = toColor(stops[i].getColor());
            }
        } else {
            fractions = new float[]{0f, 1f};
            colors = new Color[]{toColor(brush.getStart()), toColor(brush.getEnd())};
        }
        MultipleGradientPaint.CycleMethod cycle = brush.getWrapMode() == 1 ? MultipleGradientPaint.CycleMethod.REPEAT
                : brush.getWrapMode() == 2 ? MultipleGradientPaint.CycleMethod.REFLECT : MultipleGradientPaint.CycleMethod.NO_CYCLE;
        AffineTransform at = new AffineTransform(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(),
                transform.getDx(), transform.getDy());
        return new LinearGradientPaint(new Point2D.Float(start.getX(), start.getY()), new Point2D.Float(end.getX(), end.getY()),
                fractions, colors, cycle, MultipleGradientPaint.ColorSpaceType.SRGB, at);
    }

    static Color toColor(Color2 color) {
        return color == null ? new Color(0, 0, 0, 0) : new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    @Override
    public void dispose() {
        brush = null;
    }
}
