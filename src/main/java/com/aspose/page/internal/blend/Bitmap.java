package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;

import java.util.ArrayList;
import java.util.List;

/**
 * A polyline segment of a sub-path: straight lines through its points in order.
 */
@Internal
public class Bitmap extends Element2 implements Transformer, ElementProvider {

    private final List<PointF> points = new ArrayList<PointF>();

    private Color2 lineColor = Color2.BLACK;

    public Bitmap() {
    }

    /**
     * The points are copied.
     */
    public Bitmap(PointF[] points) {
        for (PointF point : points) {
            this.points.add(point.copy());
        }
    }

    public Bitmap(List<PointF> points) {
        for (PointF point : points) {
            this.points.add(point.copy());
        }
    }

    public Bitmap(PointF[] points, Color2 lineColor) {
        this(points);
        this.lineColor = lineColor;
    }

    public Bitmap(PointF start, PointF end) {
        points.add(start.copy());
        points.add(end.copy());
    }

    /**
     * Builds the points from coordinate pairs: {x0, y0, x1, y1, ...}.
     */
    public Bitmap(float[] coordinates) {
        for (int i = 0; i + 1 < coordinates.length; i += 2) {
            points.add(new PointF(coordinates[i], coordinates[i + 1]));
        }
    }

    /**
     * The live list of points.
     */
    public List<PointF> getPoints() {
        return points;
    }

    public Color2 getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color2 value) {
        lineColor = value;
    }

    @Override
    public void accept(EmptyVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void accept(PageRenderer visitor) {
        visitor.visit(this);
    }

    @Override
    public Element2 resolve(TypeInfo resolver) {
        return this;
    }

    /**
     * A copy with its own points.
     */
    @Override
    public Element2 getElement() {
        Bitmap copy = new Bitmap(points);
        copy.lineColor = lineColor;
        return copy;
    }

    /**
     * Moves every point through the matrix.
     */
    @Override
    public void transform(AffineMatrix matrix) {
        for (PointF point : points) {
            float x = point.getX();
            float y = point.getY();
            point.setX(matrix.getM11() * x + matrix.getM21() * y + matrix.getDx());
            point.setY(matrix.getM12() * x + matrix.getM22() * y + matrix.getDy());
        }
    }

    /**
     * Writes the bounds of the points (through the matrix when given) into min[0] and max[0]; an
     * empty polyline leaves them unchanged.
     */
    @Override
    public void computeBounds(PointF[] min, PointF[] max, AffineMatrix matrix) {
        BezierPath.bounds(points.toArray(new PointF[0]), min, max, matrix);
    }
}
