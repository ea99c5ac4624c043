package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.Disposable;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * A path painted with a gradient from its boundary to a focus point: the colour stops run from the
 * boundary (position 0) to the focus (position 1), under a transform that can be replaced.
 */
public class PathAdapter implements Disposable {

    private PathBuilder path;
    private PointF focus = new PointF();
    private CoordinateSet coordinates;
    private TransformMatrix transform = new TransformMatrix();

    public PathAdapter(PathBuilder path) {
        this.path = path;
    }

    public void setFocus(PointF value) {
        focus = value;
    }

    public void setCoordinates(CoordinateSet value) {
        coordinates = value;
    }

    public void setTransform(TransformMatrix value) {
        transform = value;
    }

    public AffineTransform getAffineTransform() {
        return new AffineTransform(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(),
                transform.getDx(), transform.getDy());
    }

    public Shape getShape() {
        return path.toShape();
    }

    /**
     * A radial gradient from the focus to the ellipse inscribed in the path's bounds (the boundary
     * of the elliptical paths it is used for), with the stops in order of distance from the focus.
     */
    public Paint toPaint() {
        Rectangle2D bounds = path.toShape().getBounds2D();
        float rx = (float) Math.max(bounds.getWidth() / 2, 1e-3);
        float ry = (float) Math.max(bounds.getHeight() / 2, 1e-3);
        float cx = (float) bounds.getCenterX();
        float cy = (float) bounds.getCenterY();
        // The circle of radius rx is squeezed to the ellipse; the focus is given in the circle's space.
        AffineTransform squeeze = new AffineTransform(1, 0, 0, ry / rx, 0, cy - cy * ry / rx);
        int count = coordinates == null ? 0 : coordinates.getPositions().length;
        float[] fractions;
        Color[] colors;
        if (count < 2) {
            Color color = count == 1 ? coordinates.getColors()[0].toAwtColor() : new Color(0, 0, 0, 0);
            fractions = new float[]{0f, 1f};
            colors = new Color[]{color, color};
        } else {
            Integer[] order = new Integer[count];
            for (int i = 0; i < count; i++) {
                order[i] = i;
            }
            final float[] positions = coordinates.getPositions();
            // Distance from the focus is 1 - position, so the focus stop comes first.
            Arrays.sort(order, (a, b) -> Float.compare(1 - positions[a], 1 - positions[b]));
            fractions = new float[count];
            colors = new Color[count];
            float last = -1;
            for (int i = 0; i < count; i++) {
                float f = Math.max(0f, Math.min(1f - (count - 1 - i) * 1e-6f, 1 - positions[order[i]]));
                fractions[i] = f <= last ? Math.min(1f, last + 1e-6f) : f;
                last = fractions[i];
                colors[i] = coordinates.getColors()[order[i]].toAwtColor();
            }
        }
        return new RadialGradientPaint(new Point2D.Float(cx, cy), rx,
                new Point2D.Float(focus.getX(), cy + (focus.getY() - cy) * rx / ry), fractions, colors,
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, squeeze);
    }

    @Override
    public void dispose() {
        path = null;
    }
}
