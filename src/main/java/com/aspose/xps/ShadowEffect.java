/*
 * Renders an elliptical gradient, defined by a center, two radii and a separate focus point, into
 * a PNG-backed TextureBrush that covers a bounding box. convertBrush measures an element to get
 * that box and passes it to renderShadow. A non-identity brush transform goes through
 * renderTransformed, which rescales the geometry, clears the transform, calls renderShadow again
 * and then restores the state. With stepCount 0 a single ellipse carries the inherited stops;
 * otherwise enlarged rings are stacked until the farthest box corner is covered. buildPath and
 * computeBezierPoints supply every ellipse as four cubic Bezier curves, which buildShape also
 * uses.
 */
package com.aspose.xps;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.render.RasterCanvas;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.geometry2.ColorData;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.lineend.CoordinateSet;
import com.aspose.page.internal.lineend.PathAdapter;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.render2.RenderContext;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.GradientBrush;

import java.util.LinkedList;
import java.util.List;

/**
 * The ellipse geometry is kept in the fields below, while interpolation colors, blend settings,
 * scale, wrap mode and transform come from the inherited GradientBrush state.
 */
class ShadowEffect extends GradientBrush {
    /**
     * The constructor and applyCenter/applyFocus write coordinates into these existing objects, so
     * the caller's point is not kept; getCenter and getFocus return these live objects.
     */
    private PointF center = PointF.ZERO.copy();
    private PointF focus = PointF.ZERO.copy();
    private float radiusX = 0;
    private float radiusY = 0;
    private Color2 startBrush;
    private Color2 endBrush;
    /**
     * Zero selects the single-ellipse path in renderShadow. With 1, every ring keeps the original
     * color order; any other nonzero value mirrors the colors on even-numbered rings. The
     * constructor never sets it, so it stays zero until setStepCount is called.
     */
    private int stepCount = 0;

    ShadowEffect(PointF center, PointF focus, float radiusX, float radiusY,
                 Color2 startBrush, Color2 endBrush) {
        super(4);
        // Every setter validates its value, so a zero radius or a null color makes construction
        // throw.
        this.applyCenter(center.copy());
        this.applyFocus(focus.copy());
        this.setRadiusX(radiusX);
        this.setRadiusY(radiusY);
        this.setStartBrush(startBrush);
        this.setEndBrush(endBrush);
    }

    PointF getCenter() {
        return center;
    }

    void applyCenter(PointF value) {
        value.copyTo(center);
    }

    PointF getFocus() {
        return focus;
    }

    void applyFocus(PointF value) {
        value.copyTo(focus);
    }

    float getRadiusX() {
        return radiusX;
    }

    void setRadiusX(float value) {
        // Only a value equal to zero is rejected, and it is rejected with
        // IndexOutOfBoundsException; negative radii are stored as given.
        if (FloatHelper.isEqual(value, 0f)) throw new IndexOutOfBoundsException("value");
        radiusX = value;
    }

    float getRadiusY() {
        return radiusY;
    }

    void setRadiusY(float value) {
        if (FloatHelper.isEqual(value, 0f)) throw new IndexOutOfBoundsException("value");
        radiusY = value;
    }

    Color2 getStartBrush() {
        return startBrush;
    }

    void setStartBrush(Color2 value) {
        // Null is refused because buildShape passes these colors to the brush without further
        // checks.
        if (value == null) throw new IllegalArgumentException("value");
        startBrush = value;
    }

    Color2 getEndBrush() {
        return endBrush;
    }

    void setEndBrush(Color2 value) {
        if (value == null) throw new IllegalArgumentException("value");
        endBrush = value;
    }

    int getStepCount() {
        return stepCount;
    }

    void setStepCount(int value) {
        stepCount = value;
    }

    /**
     * Copies the gradient settings onto a brush for the unscaled ellipse and multiplies this
     * effect's scale (opacity) by the factor.
     */
    PathGradientBrush buildShape(float scale) {
        // The ellipse box runs from center minus radius to center plus radius. For example, center
        // (10,10) with radii 4 and 2 gives the box (6, 8, 8, 4).
        PathGradientBrush out = new PathGradientBrush(buildPath(new PdfRectangle(center.getX() - radiusX, center.getY() - radiusY, 2 * radiusX, 2 * radiusY)), focus.copy());
        out.setInterpolationColors(getInterpolationColors());
        out.setBlendFactors(getBlendFactors());
        out.setColor(getStartBrush());
        out.setColors(new Color2[] { getEndBrush() });
        out.setBlendPositions(getBlendPositions());
        // The scale is multiplied rather than replaced, so a factor of 1 keeps this effect's scale
        // and 0.5 halves it.
        out.setScale(getScale() * scale);
        return out;
    }

    TextureBrush convertBrush(ResourcePoint point) {
        // The point's key must be an Element2, or the cast throws; its measured bounds become the
        // area the shadow raster covers.
        return renderShadow(new Measurer().measure((Element2) point.getKey()));
    }

    TextureBrush renderShadow(PdfRectangle BBox) {
        AffineMatrix transform = getTransform();
        if (!transform.isIdentity()) {
            return renderTransformed(BBox, transform);
        }
        TextureBrush fillBrush = null;
        List<PathElement2> circles = new LinkedList<PathElement2>();
        List<PathElement2> innerCircles = new LinkedList<PathElement2>();
        List<ColorStop[]> circleColors = new LinkedList<ColorStop[]>();

        // The ellipse stays at its original size and keeps the inherited stops unchanged. No rings
        // or holes are built, so innerCircles stays empty.
        if (stepCount == 0) {
            // predefined color
            circles.add(buildPath(new PdfRectangle(center.getX() - radiusX, center.getY() - radiusY, 2 * radiusX, 2 * radiusY)));
            circleColors.add(getInterpolationColors());
        } else {
            int step = 1;
            // th is the index of the last interpolation stop, and each ring's stop array below is
            // laid out around it.
            int th = getInterpolationColors().length - 1;
            // corners of BBox
            PointF[] points = new PointF[]{
                    new PointF(BBox.getX(), BBox.getY()),
                    new PointF(BBox.getX(), BBox.getBottom()),
                    new PointF(BBox.getRight(), BBox.getY()),
                    new PointF(BBox.getRight(), BBox.getBottom())};

            // largest ratio of the focus-to-corner distance to the focus-to-ellipse distance
            double maxRatio = 0;
            // For each corner, the line from the focus through the corner is intersected with the
            // ellipse. Substituting x = fx + (px - fx)(y - fy)/(py - fy) into the ellipse equation
            // multiplied by rx²ry² gives A·y² + B·y + C = 0, where a and b are the squared and
            // plain slope terms times ry².
            for (PointF point : points) {
                PointF rightFrontPoint = new PointF(Float.NaN, Float.NaN);
                double a = radiusY * radiusY * (point.getX() - focus.getX()) * (point.getX() - focus.getX()) / (point.getY() - focus.getY()) / (point.getY() - focus.getY());
                double b = radiusY * radiusY * (point.getX() - focus.getX()) / (point.getY() - focus.getY());
                double A = a + radiusX * radiusX;
                double B = -2 * a * focus.getY() + 2 * b * (focus.getX() - center.getX()) - 2 * radiusX * radiusX * center.getY();
                double C = a * focus.getY() * focus.getY() + 2 * b * focus.getY() * (center.getX() - focus.getX()) + radiusY * radiusY * (focus.getX() - center.getX()) * (focus.getX() - center.getX()) + radiusX * radiusX * center.getY() * center.getY() - radiusX * radiusX * radiusY * radiusY;
                double D = B * B - 4 * A * C;
                // A negative discriminant means the line misses the ellipse, so the point stays
                // NaN and this corner does not affect maxRatio.
                if (D >= 0) {
                    double yPrevious = (-B + MathUtil.sqrt(D)) / 2 / A;
                    double xPrevious = (point.getX() - focus.getX()) * (yPrevious - focus.getY()) / (point.getY() - focus.getY()) + focus.getX();
                    if (D > 0) {
                        double yNext = (-B - MathUtil.sqrt(D)) / 2 / A;
                        double xNext = (point.getX() - focus.getX()) * (yNext - focus.getY()) / (point.getY() - focus.getY()) + focus.getX();
                        // When there are two intersections, the one nearer the corner is kept.
                        if (MathUtil.sqrt((xPrevious - point.getX()) * (xPrevious - point.getX()) + (yPrevious - point.getY()) * (yPrevious - point.getY())) < MathUtil.sqrt((xNext - point.getX()) * (xNext - point.getX()) + (yNext - point.getY()) * (yNext - point.getY()))) {
                            rightFrontPoint = new PointF((float) xPrevious, (float) yPrevious);
                        } else {
                            rightFrontPoint = new PointF((float) xNext, (float) yNext);
                        }
                    } else {
                        rightFrontPoint = new PointF((float) xPrevious, (float) yPrevious);
                    }
                }
                // Worked example: focus and center at (0,0), both radii 10, corner (20,20). The
                // intersection is (7.07, 7.07), norm is 10 and the ratio is 28.28 / 10 = 2.83.
                if (!FloatHelper.isNaN(rightFrontPoint.getX())) {
                    double norm = MathUtil.sqrt((focus.getX() - rightFrontPoint.getX()) * (focus.getX() - rightFrontPoint.getX()) + (focus.getY() - rightFrontPoint.getY()) * (focus.getY() - rightFrontPoint.getY()));
                    if (norm > 0) {
                        maxRatio = MathUtil.max(MathUtil.sqrt((focus.getX() - point.getX()) * (focus.getX() - point.getX()) + (focus.getY() - point.getY()) * (focus.getY() - point.getY())) / norm, maxRatio);
                    }
                }
            }

            // Rounding up gives the ring count, which is at least one; the 2.83 above becomes 3
            // rings.
            step = Math.max(1, CastHelper.castToInt32(MathUtil.ceiling(maxRatio), 14));
            if (step >= 1) {
                // Rings are built largest first, so circles and circleColors run from ring step
                // down to ring 1. innerCircles holds one hole for each ring except ring 1.
                for (int i = step; i >= 1; i--) {
                    // Every ring except the innermost gets one extra stop, which holds the fade to
                    // transparent.
                    ColorStop[] segments = new ColorStop[th + 1 + ((i == 1) ? 0 : 1)];

                    // Each original offset is divided by i, which squeezes the whole gradient into
                    // the first 1/i of the ring. On mirrored rings the colors are taken from the
                    // end, while the offsets stay in their original order.
                    for (int s = 0; s < th; s++) {
                        segments[s] = (stepCount == 1 || i % 2 == 1) ? new ColorStop(getInterpolationColors()[s].getColor(), getInterpolationColors()[s].getOffset() / i)
                                : new ColorStop(getInterpolationColors()[th - s].getColor(), getInterpolationColors()[s].getOffset() / i);
                    }
                    // Slot th, the second-to-last slot, closes the squeezed gradient at offset 1/i
                    // with the end color, or with the first color when the ring is mirrored.
                    if (i > 1) {
                        segments[segments.length - 2] = (stepCount == 1 || i % 2 == 1)
                                ? new ColorStop(getInterpolationColors()[th].getColor(), 1f / i)
                                : new ColorStop(getInterpolationColors()[0].getColor(), 1f / i);
                    }

                    PointF circleCenter;

                    // Example with offsets 0, 0.5 and 1 at i = 3: the stops become c0 at 0, c1 at
                    // 0.167, c2 at 0.333 and transparent at 1. Ring 1 keeps the original stops.
                    if (i > 1) {//degraded segment
                        segments[segments.length - 1] = new ColorStop(Color2.fromArgb(0, 0, 0, 0), getInterpolationColors()[th].getOffset());
                    } else {
                        segments[segments.length - 1] = new ColorStop(getInterpolationColors()[th].getColor(), getInterpolationColors()[th].getOffset());
                    }
                    // Each ring's center moves away from the focus by i - 1 times the
                    // focus-to-center offset. For example, center (0,0), focus (2,0) and i = 3
                    // give (-4,0).
                    circleCenter = new PointF(
                            (center.getX() - ((focus.getX() - center.getX()) * (i - 1))),
                            (center.getY() - ((focus.getY() - center.getY()) * (i - 1))));

                    // The outer ellipse is scaled by i and widened by half a unit on each side.
                    PathElement2 bigCircle = buildPath(new PdfRectangle(
                            circleCenter.getX() - radiusX * i - 0.5f,
                            circleCenter.getY() - radiusY * i - 0.5f,
                            2 * radiusX * i + 1f,
                            2 * radiusY * i + 1f));
                    circles.add(bigCircle);
                    if (i > 1) {//degraded segment
                        // The hole has ring i - 1's center and radii but is narrowed by half a
                        // unit where that ring is widened by half a unit, so neighbouring rings
                        // overlap by one unit.
                        PointF smallCircleCenter = new PointF(
                                (center.getX() - ((focus.getX() - center.getX()) * (i - 2))),
                                (center.getY() - ((focus.getY() - center.getY()) * (i - 2))));

                        PathElement2 smallCircle = buildPath(new PdfRectangle(
                                smallCircleCenter.getX() - radiusX * (i - 1) + 0.5f,
                                smallCircleCenter.getY() - radiusY * (i - 1) + 0.5f,
                                2 * radiusX * (i - 1) - 1f,
                                2 * radiusY * (i - 1) - 1f));
                        innerCircles.add(smallCircle);
                    }

                    circleColors.add(segments);
                }
            }
        }
        // paint circles
        RasterImage raster = new RasterImage((int) MathUtil.ceiling(BBox.getWidth()),
                (int) MathUtil.ceiling(BBox.getHeight()));
        // The raster, canvas and stream are released in reverse order of creation by nested
        // finally blocks, including when drawing throws.
        try {
            RasterCanvas canvas = new RasterCanvas(raster);
            try {
                ByteStream imageContent = new ByteStream();
                try {
                    if (stepCount == 0) {
                        // predefined color
                        RenderContext renderContext = new RenderContext();
                        circles.get(0).accept(renderContext);
                        // Paths are in page coordinates. Translating by minus the box origin maps
                        // the box's top-left corner to raster pixel (0,0); for example, a box at x
                        // = 100 puts page x 100 at pixel column 0.
                        renderContext.getPath().transform(new TransformMatrix(1, 0, 0, 1, -BBox.getX(), -BBox.getY()));
                        canvas.getRenderer().addPath(renderContext.getPath(), 4);
                        // In this case the whole raster area is filled with the first stop's
                        // color.
                        canvas.getRenderer().fillRect(new ColorData(getInterpolationColors()[0].getColor().toArgb()), 0, 0,
                                BBox.getWidth(), BBox.getHeight());
                    }
                    // Rings are drawn in list order, so the largest ring is drawn first and each
                    // smaller ring is painted over it.
                    for (int i = 0; i < circles.size(); i++) {
                        // draw circle
                        RenderContext renderContext = new RenderContext();
                        circles.get(i).accept(renderContext);
                        PathAdapter adapter = new PathAdapter(renderContext.getPath());
                        try {
                            adapter.setFocus(focus.copy());
                            // The ring's stops are split into parallel color and position arrays
                            // of the same length.
                            CoordinateSet coordinates = new CoordinateSet(circleColors.get(i).length);
                            for (int j = 0; j < circleColors.get(i).length; j++) {
                                coordinates.getColors()[j] = circleColors.get(i)[j].getColor().toColor();
                                coordinates.getPositions()[j] = circleColors.get(i)[j].getOffset();
                            }
                            adapter.setCoordinates(coordinates);
                            canvas.getRenderer().flush();
                            // innerCircles has one entry fewer than circles, so this check keeps
                            // the index in range. With stepCount 0, the single circle never
                            // reaches this branch.
                            if (i < circles.size() - 1) {
                                RenderContext renderContext2 = new RenderContext();
                                innerCircles.get(i).accept(renderContext2);
                                renderContext2.getPath().transform(new TransformMatrix(1, 0, 0, 1, -BBox.getX(), -BBox.getY()));
                                canvas.getRenderer().addPath(renderContext2.getPath(), 4);
                            }
                            adapter.setTransform(new TransformMatrix(1, 0, 0, 1, -BBox.getX(), -BBox.getY()));
                            canvas.getRenderer().drawAdapter(adapter, 0, 0, BBox.getWidth(), BBox.getHeight());
                        } finally {
                            if (adapter != null) adapter.dispose();
                        }
                    }
                    // convert to image brush
                    raster.saveToStream(imageContent, 5);
                    byte[] buffer = imageContent.toArray();
                    fillBrush = new TextureBrush(buffer);
                    // shift to scene
                    fillBrush.setTransform(new AffineMatrix(1, 0, 0, 1, BBox.getX(), BBox.getY()));
                    fillBrush.setFormat(com.aspose.page.internal.imaging.ImageFormat.getPng());
                    fillBrush.setWrapMode(getWrapMode());
                } finally {
                    if (imageContent != null) imageContent.close();
                }
            } finally {
                if (canvas != null) canvas.dispose();
            }
        } finally {
            if (raster != null) raster.dispose();
        }

        return fillBrush;
    }

    /**
     * With a brush transform the rings are drawn in the brush's own space, scaled by the
     * transform's larger scale so that the raster keeps the page's resolution, over the area the
     * transform maps onto BBox; the image goes back through the transform.
     */
    private TextureBrush renderTransformed(PdfRectangle BBox, AffineMatrix transform) {
        // s is the length of the longer of the matrix's two row vectors. For example, a transform
        // that scales x by 3 and y by 2 gives s = 3.
        float s = (float) Math.max(Math.hypot(transform.getM11(), transform.getM12()),
                Math.hypot(transform.getM21(), transform.getM22()));
        // toBrush undoes the transform and then scales by s, which takes the page box into the
        // scaled brush space where the scaled geometry below lies.
        AffineMatrix toBrush = transform.copy();
        toBrush.invert();
        toBrush.scale(s, s, AffineMatrix.APPEND);
        // The original objects are set aside and the fields get new scaled objects, so the finally
        // block can put the originals back.
        PointF c = center;
        PointF f = focus;
        float rx = radiusX;
        float ry = radiusY;
        center = new PointF(c.getX() * s, c.getY() * s);
        focus = new PointF(f.getX() * s, f.getY() * s);
        radiusX = rx * s;
        radiusY = ry * s;
        // If the transform were not cleared, the nested renderShadow call would see the same
        // non-identity transform and come back here.
        setTransform(null);
        try {
            TextureBrush image = renderShadow(toBrush.transformRect(BBox));
            // back removes the s scaling and reapplies the transform; appended to the image's own
            // translation, it maps raster pixels to page space.
            AffineMatrix back = transform.copy();
            back.scale(1 / s, 1 / s);
            image.getTransform().multiply(back, AffineMatrix.APPEND);
            return image;
        } finally {
            // Because this runs in finally, the fields and the transform are restored even when
            // rendering throws.
            center = c;
            focus = f;
            radiusX = rx;
            radiusY = ry;
            setTransform(transform);
        }
    }

    private PathElement2 buildPath(PdfRectangle BBox) {
        // This local count shadows the field: 13 points are one start point plus four cubic curves
        // of three points each.
        final int stepCount = 13;
        PathElement2 path = new PathElement2();
        Subpath sp = new Subpath();
        path.addElement((Element2) sp);

        // The points are created first because computeBezierPoints only sets coordinates on
        // existing objects.
        PointF[] curvePoints = new PointF[stepCount];
        for (int i = 0; i < stepCount; i++) {
            curvePoints[i] = new PointF();
        }
        computeBezierPoints(BBox.getNormalized(), curvePoints);
        sp.appendCurves(curvePoints);

        return path;
    }

    /**
     * The points are laid out as a start point at the left middle, then four curves of two control
     * points and one end point each. The curves pass through the top middle, the right middle and
     * the bottom middle, then return to the start.
     */
    private static void computeBezierPoints(PdfRectangle r, PointF[] curvePoints) {
        // KAPPA is half the usual cubic Bezier circle constant 0.5522847, because it is applied to
        // the full width and height rather than to the radius.
        final float KAPPA = 0.2761424f;

        final SizeF offset = new SizeF(r.getWidth() * KAPPA, r.getHeight() * KAPPA);
        final float ox = offset.getWidth();
        final float oy = offset.getHeight();

        // Example for the box (0, 0, 100, 50): m = (50, 25), ox ≈ 27.6 and oy ≈ 13.8, so point 2
        // is (22.4, 0) and point 1 is (0, 11.2).
        PointF m = new PointF((r.getX() + r.getRight()) / 2,
                (r.getY() + r.getBottom()) / 2);

        // Points 0 and 12 are both the left middle, so the last curve closes the outline at its
        // start.
        curvePoints[12].setX(r.getX());
        curvePoints[11].setX(r.getX());
        curvePoints[1].setX(r.getX());
        curvePoints[0].setX(r.getX());
        curvePoints[7].setX(r.getRight());
        curvePoints[6].setX(r.getRight());
        curvePoints[5].setX(r.getRight());
        curvePoints[10].setX(m.getX() - ox);
        curvePoints[2].setX(m.getX() - ox);
        curvePoints[8].setX(m.getX() + ox);
        curvePoints[4].setX(m.getX() + ox);
        curvePoints[9].setX(m.getX());
        curvePoints[3].setX(m.getX());

        curvePoints[4].setY(r.getY());
        curvePoints[3].setY(r.getY());
        curvePoints[2].setY(r.getY());
        curvePoints[10].setY(r.getBottom());
        curvePoints[9].setY(r.getBottom());
        curvePoints[8].setY(r.getBottom());
        curvePoints[11].setY(m.getY() + oy);
        curvePoints[7].setY(m.getY() + oy);
        curvePoints[5].setY(m.getY() - oy);
        curvePoints[1].setY(m.getY() - oy);
        curvePoints[6].setY(m.getY());
        curvePoints[12].setY(m.getY());
        curvePoints[0].setY(m.getY());
    }
}
