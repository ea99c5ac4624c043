package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * A path made of figures of lines and cubic Bezier curves, kept as points and type bytes as in
 * {@link PathData}, with a fill mode (0 alternate, 1 winding).
 */
public class PathBuilder {

    private final List<PointF> points = new ArrayList<PointF>();
    private final List<Byte> types = new ArrayList<Byte>();
    private int fillMode;
    private boolean newFigure = true;

    public PathBuilder() {
        this(0);
    }

    public PathBuilder(int fillMode) {
        this.fillMode = fillMode;
    }

    public PathBuilder(PointF[] points, byte[] types, int fillMode) {
        this(fillMode);
        for (int i = 0; i < points.length; i++) {
            this.points.add(points[i].copy());
            this.types.add(types[i]);
        }
        newFigure = types.length == 0 || (types[types.length - 1] & 0x80) != 0;
    }

    /**
     * The fill mode.
     */
    public int getFlags() {
        return fillMode;
    }

    public void setFlags(int value) {
        fillMode = value;
    }

    public int getPointCount() {
        return points.size();
    }

    public PathData getPathData() {
        PointF[] p = new PointF[points.size()];
        byte[] t = new byte[types.size()];
        for (int i = 0; i < p.length; i++) {
            p[i] = points.get(i).copy();
            t[i] = types.get(i);
        }
        return new PathData(p, t);
    }

    public void clear() {
        points.clear();
        types.clear();
        newFigure = true;
    }

    public void startFigure() {
        newFigure = true;
    }

    /**
     * Closes the current figure; the next point starts a new one.
     */
    public void closeFigure() {
        if (!types.isEmpty() && !newFigure) {
            int last = types.size() - 1;
            types.set(last, (byte) (types.get(last) | 0x80));
        }
        newFigure = true;
    }

    /**
     * Connected lines through the points. Within an open figure a line is drawn from its last
     * point to the first of these, unless they coincide.
     */
    public void addPoints(PointF[] list) {
        for (PointF point : list) {
            addPoint(point, (byte) 1);
        }
    }

    public void addLine(PointF start, PointF end) {
        addPoints(new PointF[]{start, end});
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        addLine(new PointF(x1, y1), new PointF(x2, y2));
    }

    public void addCurve(PointF start, PointF control1, PointF control2, PointF end) {
        addPoint(start, (byte) 1);
        points.add(control1.copy());
        types.add((byte) 3);
        points.add(control2.copy());
        types.add((byte) 3);
        points.add(end.copy());
        types.add((byte) 3);
    }

    /**
     * Adds the outlines of the text (GraphicsPath.AddString): the family at the style (bit 0 bold,
     * bit 1 italic) with an em height of emSize, lines laid out downwards from origin, the top
     * left corner of the first line. Each glyph contour becomes a closed figure.
     */
    public void addString(String text, com.aspose.page.internal.geometry2.FontFamily family, int style, float emSize,
            PointF origin, com.aspose.page.internal.geometry2.TextFormat format) {
        java.awt.Font font = new java.awt.Font(family.getName(),
                ((style & 1) != 0 ? java.awt.Font.BOLD : 0) | ((style & 2) != 0 ? java.awt.Font.ITALIC : 0), 1)
                .deriveFont(emSize);
        java.awt.font.FontRenderContext context = new java.awt.font.FontRenderContext(null, true, true);
        java.awt.font.LineMetrics metrics = font.getLineMetrics("Xg", context);
        float y = origin.getY() + metrics.getAscent();
        for (String line : text.split("\r\n|\n|\r", -1)) {
            java.awt.Shape outline = font.createGlyphVector(context, line).getOutline(origin.getX(), y);
            java.awt.geom.PathIterator it = outline.getPathIterator(null);
            float[] c = new float[6];
            float lastX = 0, lastY = 0;
            while (!it.isDone()) {
                switch (it.currentSegment(c)) {
                    case java.awt.geom.PathIterator.SEG_MOVETO:
                        closeFigure();
                        addPoint(new PointF(c[0], c[1]), (byte) 1);
                        break;
                    case java.awt.geom.PathIterator.SEG_LINETO:
                        addPoint(new PointF(c[0], c[1]), (byte) 1);
                        break;
                    case java.awt.geom.PathIterator.SEG_QUADTO:
                        // The quadratic is raised to the cubic through the same points.
                        addCurve(new PointF(lastX, lastY),
                                new PointF(lastX + 2f / 3f * (c[0] - lastX), lastY + 2f / 3f * (c[1] - lastY)),
                                new PointF(c[2] + 2f / 3f * (c[0] - c[2]), c[3] + 2f / 3f * (c[1] - c[3])),
                                new PointF(c[2], c[3]));
                        c[0] = c[2];
                        c[1] = c[3];
                        break;
                    case java.awt.geom.PathIterator.SEG_CUBICTO:
                        addCurve(new PointF(lastX, lastY), new PointF(c[0], c[1]), new PointF(c[2], c[3]),
                                new PointF(c[4], c[5]));
                        c[0] = c[4];
                        c[1] = c[5];
                        break;
                    default:
                        closeFigure();
                        break;
                }
                lastX = c[0];
                lastY = c[1];
                it.next();
            }
            closeFigure();
            y += metrics.getHeight();
        }
    }

    /**
     * A closed figure of the four corners, clockwise from the top left.
     */
    public void addRectangle(PdfRectangle rect) {
        startFigure();
        addPoints(new PointF[]{new PointF(rect.getX(), rect.getY()), new PointF(rect.getRight(), rect.getY()),
                new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getX(), rect.getBottom())});
        closeFigure();
    }

    /**
     * A closed figure of four Bezier curves around the ellipse inscribed in the rectangle, from
     * its rightmost point on.
     */
    public void addEllipse(float x, float y, float width, float height) {
        float rx = width / 2, ry = height / 2, cx = x + rx, cy = y + ry;
        float kx = rx * 0.5522848f, ky = ry * 0.5522848f;
        startFigure();
        addCurve(new PointF(cx + rx, cy), new PointF(cx + rx, cy + ky), new PointF(cx + kx, cy + ry), new PointF(cx, cy + ry));
        addCurve(new PointF(cx, cy + ry), new PointF(cx - kx, cy + ry), new PointF(cx - rx, cy + ky), new PointF(cx - rx, cy));
        addCurve(new PointF(cx - rx, cy), new PointF(cx - rx, cy - ky), new PointF(cx - kx, cy - ry), new PointF(cx, cy - ry));
        addCurve(new PointF(cx, cy - ry), new PointF(cx + kx, cy - ry), new PointF(cx + rx, cy - ky), new PointF(cx + rx, cy));
        closeFigure();
    }

    /**
     * A copy of this path with the same figures and fill mode.
     */
    public PathBuilder getPath() {
        PathData data = getPathData();
        return new PathBuilder(data.getPoints(), data.getTypes(), fillMode);
    }

    private void addPoint(PointF point, byte type) {
        if (newFigure) {
            points.add(point.copy());
            types.add((byte) 0);
            newFigure = false;
            return;
        }
        PointF last = points.get(points.size() - 1);
        if (last.getX() == point.getX() && last.getY() == point.getY()) {
            return;
        }
        points.add(point.copy());
        types.add(type);
    }

    /**
     * Appends the figures of the other path. With connect, its first figure continues the current
     * figure of this path.
     */
    public void addPath(PathBuilder other, boolean connect) {
        for (int i = 0; i < other.points.size(); i++) {
            byte type = other.types.get(i);
            if (i == 0 && connect && !newFigure && !points.isEmpty()) {
                type = (byte) ((type & ~7) | 1);
            }
            points.add(other.points.get(i).copy());
            types.add(type);
        }
        newFigure = other.newFigure;
    }

    public void transform(AffineMatrix matrix) {
        for (PointF point : points) {
            float x = point.getX();
            float y = point.getY();
            point.setX(matrix.getM11() * x + matrix.getM21() * y + matrix.getDx());
            point.setY(matrix.getM12() * x + matrix.getM22() * y + matrix.getDy());
        }
    }

    /**
     * The bounds of the points after the matrix (none when null); curve control points count, so
     * the box may be larger than the curves.
     */
    public PdfRectangle getBounds(AffineMatrix matrix) {
        if (points.isEmpty()) {
            return new PdfRectangle();
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF point : points) {
            float x = point.getX();
            float y = point.getY();
            if (matrix != null) {
                x = matrix.getM11() * point.getX() + matrix.getM21() * point.getY() + matrix.getDx();
                y = matrix.getM12() * point.getX() + matrix.getM22() * point.getY() + matrix.getDy();
            }
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        return PdfRectangle.fromLTRB(minX, minY, maxX, maxY);
    }

    public PdfRectangle getBounds() {
        return getBounds(null);
    }

    /**
     * The points of the path as x, y pairs in one array (PathPoints flattened).
     */
    public float[] getCoordinates() {
        float[] result = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            result[2 * i] = points.get(i).getX();
            result[2 * i + 1] = points.get(i).getY();
        }
        return result;
    }

    /**
     * The bounds of the path after the matrix (none when null), widened by the outline the pen
     * draws (none when null), as GraphicsPath.GetBounds(Matrix, Pen).
     */
    public PdfRectangle getBounds(AffineMatrix matrix, java.awt.Stroke pen) {
        if (points.isEmpty()) {
            return new PdfRectangle();
        }
        java.awt.Shape shape = toShape();
        if (matrix != null) {
            shape = new java.awt.geom.AffineTransform(matrix.getM11(), matrix.getM12(), matrix.getM21(),
                    matrix.getM22(), matrix.getDx(), matrix.getDy()).createTransformedShape(shape);
        }
        java.awt.geom.Rectangle2D box = shape.getBounds2D();
        if (pen != null) {
            box.add(pen.createStrokedShape(shape).getBounds2D());
        }
        return new PdfRectangle((float) box.getX(), (float) box.getY(), (float) box.getWidth(),
                (float) box.getHeight());
    }

    public void dispose() {
        clear();
    }

    /**
     * The path as a Java 2D shape with the same figures and fill rule.
     */
    public java.awt.geom.Path2D.Float toShape() {
        java.awt.geom.Path2D.Float shape = new java.awt.geom.Path2D.Float(
                fillMode == 0 ? java.awt.geom.Path2D.WIND_EVEN_ODD : java.awt.geom.Path2D.WIND_NON_ZERO);
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            int type = types.get(i) & 7;
            if (type == 0) {
                shape.moveTo(p.getX(), p.getY());
            } else if (type == 3 && i + 2 < points.size()) {
                PointF p2 = points.get(i + 1);
                PointF p3 = points.get(i + 2);
                shape.curveTo(p.getX(), p.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
                i += 2;
            } else {
                shape.lineTo(p.getX(), p.getY());
            }
            if ((types.get(i) & 0x80) != 0) {
                shape.closePath();
            }
        }
        return shape;
    }
}
