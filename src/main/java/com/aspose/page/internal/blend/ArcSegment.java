package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * An arc of the ellipse inscribed in a rectangle, from a start angle over a sweep angle, both in
 * degrees and measured as in GDI+ (from the positive x axis towards positive y).
 */
public class ArcSegment {

    private final float centerX;
    private final float centerY;
    private final float radiusX;
    private final float radiusY;
    private final double startAngle;
    private final double sweepAngle;

    /**
     * The whole ellipse, starting at angle 0.
     */
    public ArcSegment(PdfRectangle rect) {
        this(rect, 0, 360);
    }

    public ArcSegment(PdfRectangle rect, double startAngle, double sweepAngle) {
        this.radiusX = rect.getWidth() / 2f;
        this.radiusY = rect.getHeight() / 2f;
        this.centerX = rect.getX() + radiusX;
        this.centerY = rect.getY() + radiusY;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public ArcSegment(Rectangle2D.Float rect, double startAngle, double sweepAngle) {
        this(PdfRectangle.fromAwt(rect), startAngle, sweepAngle);
    }

    public PointF getStart() {
        return pointAt(Math.toRadians(startAngle));
    }

    public PointF getEnd() {
        return pointAt(Math.toRadians(startAngle + sweepAngle));
    }

    /**
     * The arc as cubic curves, one per quarter turn or less; each control point lies at
     * 4/3 tan(a/4) of the radius along the tangent, a being the curve's angle.
     */
    public List<BezierPath> getBeziers() {
        double sweep = Math.max(-360, Math.min(360, sweepAngle));
        int count = Math.max(1, (int) Math.ceil(Math.abs(sweep) / 90.0 - 1e-9));
        double step = Math.toRadians(sweep / count);
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        List<BezierPath> result = new ArrayList<BezierPath>(count);
        double a = Math.toRadians(startAngle);
        for (int i = 0; i < count; i++, a += step) {
            double b = a + step;
            PointF p0 = pointAt(a);
            PointF p3 = pointAt(b);
            PointF p1 = new PointF((float) (p0.getX() - k * radiusX * Math.sin(a)), (float) (p0.getY() + k * radiusY * Math.cos(a)));
            PointF p2 = new PointF((float) (p3.getX() + k * radiusX * Math.sin(b)), (float) (p3.getY() - k * radiusY * Math.cos(b)));
            result.add(new BezierPath(p0, p1, p2, p3));
        }
        return result;
    }

    /**
     * The arc as straight chords, each given as a curve with its control points on the chord, few
     * enough that no chord strays more than the flatness from the arc.
     */
    public List<BezierPath> flatten(float flatness) {
        double radius = Math.max(Math.abs(radiusX), Math.abs(radiusY));
        double sweep = Math.toRadians(Math.max(-360, Math.min(360, sweepAngle)));
        int count = 1;
        if (flatness > 0 && radius > flatness) {
            double maxStep = 2 * Math.acos(1 - flatness / radius);
            count = Math.max(1, (int) Math.ceil(Math.abs(sweep) / maxStep));
        } else if (!(flatness > 0)) {
            count = Math.max(1, (int) Math.ceil(Math.abs(sweep) / Math.toRadians(5)));
        }
        double step = sweep / count;
        List<BezierPath> result = new ArrayList<BezierPath>(count);
        double a = Math.toRadians(startAngle);
        for (int i = 0; i < count; i++, a += step) {
            PointF p0 = pointAt(a);
            PointF p3 = pointAt(a + step);
            PointF p1 = new PointF(p0.getX() + (p3.getX() - p0.getX()) / 3f, p0.getY() + (p3.getY() - p0.getY()) / 3f);
            PointF p2 = new PointF(p0.getX() + 2 * (p3.getX() - p0.getX()) / 3f, p0.getY() + 2 * (p3.getY() - p0.getY()) / 3f);
            result.add(new BezierPath(p0, p1, p2, p3));
        }
        return result;
    }

    private PointF pointAt(double angle) {
        return new PointF((float) (centerX + radiusX * Math.cos(angle)), (float) (centerY + radiusY * Math.sin(angle)));
    }
}
