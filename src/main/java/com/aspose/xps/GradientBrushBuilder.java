/*
 * Turns a two-point linear gradient into a fill brush in one of two ways. createScaledBrush copies
 * it into a LinearGradientBrush. buildGradientBrush instead rasterizes it into a one-pixel-high
 * strip image, encodes that image to bytes and wraps it in a TextureBrush whose transform rotates
 * the strip and places it over the target bounds. On the rasterizing path the endpoints are moved
 * into bounds-local space and rotated so the gradient runs along x; the gradient mode then decides
 * how wide the strip is and how its ends are padded. createColorImage supplies those bounds by
 * measuring a holder's element.
 */
package com.aspose.xps;

import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.GradientBrush;
import com.aspose.page.internal.geometry2.ColorData;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.gradients.GradientStops;
import com.aspose.page.internal.gradients.LinearGradientRenderer;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.layout.VisualElement;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.render.RasterCanvas;
import com.aspose.page.internal.font3.RasterImage;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the two colors non-null from construction on, and never holds on to a caller's point
 * objects.
 */
class GradientBrushBuilder extends GradientBrush {
    /**
     * Each instance owns a separate copy of the empty point, and the copy methods overwrite its
     * coordinates instead of replacing the object.
     */
    private PointF startPoint = PointF.EMPTY.copy();
    private PointF endPoint = PointF.EMPTY.copy();
    private Color2 startColor;
    private Color2 endColor;
    /**
     * Passed to the gradient renderer in both branches of buildGradientBrush.
     */
    private boolean extendEnabled = false;
    /**
     * 0 selects the branch of buildGradientBrush that sizes the strip to cover the bounds. Every
     * other value uses the branch that spans only start to end, and 2 also changes the texture's
     * wrap mode.
     */
    private int gradientMode = 0;

    /**
     * Points are copied before being written into the owned fields, and the colors go through the
     * setters, so a null color fails here with IllegalArgumentException.
     */
    GradientBrushBuilder(PointF startPoint, PointF endPoint, Color2 startColor, Color2 endColor) {
        super(3);
        copyStartPointTo(startPoint.copy());
        copyEndPointTo(endPoint.copy());

        setStartColor(startColor);
        setEndColor(endColor);
    }

    /**
     * Returns the owned point itself, so changing the returned object changes this builder's start
     * point.
     */
    PointF getStartPoint() {
        return this.startPoint;
    }

    /**
     * Copies the coordinates of value into the owned start point; value itself is not kept.
     */
    void copyStartPointTo(PointF value) {
        value.copyTo(this.startPoint);
    }

    PointF getEndPoint() {
        return this.endPoint;
    }

    void copyEndPointTo(PointF value) {
        value.copyTo(this.endPoint);
    }

    Color2 getStartColor() {
        return this.startColor;
    }

    void setStartColor(Color2 value) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        this.startColor = value;
    }

    Color2 getEndColor() {
        return this.endColor;
    }

    void setEndColor(Color2 value) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        this.endColor = value;
    }

    int getGradientMode() {
        return gradientMode;
    }

    void setGradientMode(int value) {
        gradientMode = value;
    }

    boolean isExtendEnabled() {
        return this.extendEnabled;
    }

    void setExtendEnabled(boolean value) {
        this.extendEnabled = value;
    }

    /**
     * Builds an independent LinearGradientBrush with fresh PointF endpoints, while the colors,
     * interpolation colors, blend data, transform and wrap mode are handed over exactly as this
     * brush's getters return them.
     */
    LinearGradientBrush createScaledBrush(float scale) {
        LinearGradientBrush shape = new LinearGradientBrush(
                new PointF(this.startPoint.getX(), this.startPoint.getY()),
                new PointF(this.endPoint.getX(), this.endPoint.getY()),
                this.startColor, this.endColor);
        shape.setInterpolationColors(getInterpolationColors());
        shape.setBlendFactors(getBlendFactors());
        shape.setBlendPositions(getBlendPositions());
        shape.setTransform(getTransform());
        shape.setWrapMode(getWrapMode());
        // The opacity (scale) is multiplied, not replaced. For example, 0.8 with a scale of 0.5 gives 0.4.
        shape.setScale(getScale() * scale);
        return shape;
    }

    /**
     * Measures the holder's element for its bounds and rasterizes over them; the element must be a
     * VisualElement or the cast throws ClassCastException.
     */
    TextureBrush createColorImage(ElementHolder holder) {
        return buildGradientBrush(new Measurer().measure((VisualElement) holder.getElement()));
    }

    /**
     * Requires at least one interpolation color, since the first and last stops are read without a
     * length check; an empty array ends in ArrayIndexOutOfBoundsException.
     */
    TextureBrush buildGradientBrush(PdfRectangle bounds) {
        // Rebuilds each stop with a new Color2 from its four ARGB channels and the same offset.
        ColorStop[] sl = new ColorStop[getInterpolationColors().length];
        for (int i = 0; i < getInterpolationColors().length; ++i) {
            // The stops keep their alpha: the brush opacity is the image's (setOpacity below), and
            // the page converter applies it once to the rasterized fill.
            sl[i] = new ColorStop(Color2.fromArgb(
                    getInterpolationColors()[i].getColor().getAlpha(),
                    getInterpolationColors()[i].getColor().getRed(),
                    getInterpolationColors()[i].getColor().getGreen(),
                    getInterpolationColors()[i].getColor().getBlue()),
                    getInterpolationColors()[i].getOffset());
        }

        // Same size as the bounds but anchored at the origin, matching the bounds-local endpoints
        // computed below; the corner tests of mode 0 run in this space.
        PdfRectangle outerBounds = new PdfRectangle(0, 0, bounds.getWidth(), bounds.getHeight());

        PointF transformedStartPoint = this.startPoint;
        PointF transformedEndPoint = this.endPoint;
        // With no transform the raw endpoints are used unchanged.
        if (getTransform() != null) {
            transformedStartPoint = getTransform().transformPoint(this.startPoint);
            transformedEndPoint = getTransform().transformPoint(this.endPoint);
        }
        // Shifts into bounds-local coordinates: with bounds at (100, 50), a start of (110, 60)
        // becomes (10, 10).
        PointF start = new PointF(
                transformedStartPoint.getX() - bounds.getX(),
                transformedStartPoint.getY() - bounds.getY());
        PointF end = new PointF(
                transformedEndPoint.getX() - bounds.getX(),
                transformedEndPoint.getY() - bounds.getY());

        // Angle of the gradient line from the x axis, taken by arctangent and so within a quarter
        // turn either way. A gradient running right to left gets the same angle as one running
        // left to right, and its direction shows up later as newStartX > newEndX. In float
        // arithmetic a vertical line makes the quotient infinite and coinciding points make it
        // NaN.
        float a = (float) MathUtil.atan((end.getY() - start.getY()) / (end.getX() - start.getX()));
        // Rotates both points by -a so the gradient runs along x, after which both share the same
        // y and only newStartY is kept. For start (0, 0) and end (10, 10), a is 45 degrees,
        // newStartX is 0 and newEndX is about 14.14, the gradient's length.
        float newStartX = (float) (start.getX() * MathUtil.cos(a) + start.getY() * MathUtil.sin(a));
        float newStartY = (float) (-start.getX() * MathUtil.sin(a) + start.getY() * MathUtil.cos(a));
        float newEndX = (float) (end.getX() * MathUtil.cos(a) + end.getY() * MathUtil.sin(a));

        TextureBrush image = null;

        // Mode 0 sizes the strip to cover the whole bounds along the gradient axis and pads past
        // the gradient with the end colors; every other mode makes the strip exactly as wide as
        // the gradient.
        switch (gradientMode) {
            case 0: {
                // Lines through the start and end points, perpendicular to the gradient direction
                PointF normal = new PointF(-(start.getY() - end.getY()), start.getX() - end.getX());
                // Both lines share coefficients A and B, which equal the negated gradient vector.
                // They differ only in C, chosen so the start lies on the first line and the end on
                // the second.
                float coefA1 = normal.getY();
                float coefB1 = -normal.getX();
                float coefC1 = normal.getX() * start.getY() - normal.getY() * start.getX();
                float coefA2 = normal.getY();
                float coefB2 = -normal.getX();
                float coefC2 = normal.getX() * end.getY() - normal.getY() * end.getX();
                // The second line's expression at the start point works out to the squared
                // distance between the points, so for distinct points sign1 is 1 and sign2 is -1.
                // The expressions are then positive behind the start and negative past the end.
                int sign1 = MathUtil.sign(coefA2 * start.getX() + coefB2 * start.getY() + coefC2);
                int sign2 = -sign1;

                PointF[] points = cornerPoints(outerBounds);
                float dist1 = 0.0F;
                float dist2 = 0.0F;

                // dist1 becomes the farthest corner distance behind the start line and dist2 the
                // farthest past the end line, that is, how far the bounds reach beyond the
                // gradient on each side.
                for (PointF point : points) {
                    if (MathUtil.sign(coefA1 * point.getX() + coefB1 * point.getY() + coefC1) * sign1 > 0) {
                        dist1 = (float) MathUtil.max(dist1, MathUtil.abs(coefA1 * point.getX() + coefB1 * point.getY() + coefC1) / MathUtil.sqrt(coefA1 * coefA1 + coefB1 * coefB1));
                    }
                    if (MathUtil.sign(coefA2 * point.getX() + coefB2 * point.getY() + coefC2) * sign2 > 0) {
                        dist2 = (float) MathUtil.max(dist2, MathUtil.abs(coefA2 * point.getX() + coefB2 * point.getY() + coefC2) / MathUtil.sqrt(coefA2 * coefA2 + coefB2 * coefB2));
                    }
                }
                // When no corner lies behind the start, dist1 turns negative. It becomes the
                // largest negated distance over the other corners, which is minus the nearest
                // corner's distance, so the strip is shortened by the gap between the start and
                // the bounds.
                if (FloatHelper.isEqual(dist1, 0F)) {
                    dist1 = -Float.MAX_VALUE;
                    for (PointF point : points) {
                        if (MathUtil.sign(coefA1 * point.getX() + coefB1 * point.getY() + coefC1) * sign1 <= 0) {
                            dist1 = (float) MathUtil.max(dist1, -MathUtil.abs(coefA1 * point.getX() + coefB1 * point.getY() + coefC1) / MathUtil.sqrt(coefA1 * coefA1 + coefB1 * coefB1));
                        }
                    }
                }
                if (FloatHelper.isEqual(dist2, 0F)) {
                    dist2 = -Float.MAX_VALUE;
                    for (PointF point : points) {
                        if (MathUtil.sign(coefA2 * point.getX() + coefB2 * point.getY() + coefC2) * sign2 <= 0) {
                            dist2 = (float) MathUtil.max(dist2, -MathUtil.abs(coefA2 * point.getX() + coefB2 * point.getY() + coefC2) / MathUtil.sqrt(coefA2 * coefA2 + coefB2 * coefB2));
                        }
                    }
                }

                // Strip width is the bounds' extent along the gradient axis. For bounds 100 by 50
                // with start (10, 25) and end (90, 25), dist1 and dist2 are both 10 and the span
                // is 80, giving 100.
                PdfRectangle imageBounds = PdfRectangle.create(0, 0, (dist1 + MathUtil.abs(newStartX - newEndX) + dist2), 1);
                imageBounds.copyTo(outerBounds);
                // direction turns negative for a negative angle; coordinates below are multiplied
                // by it, which mirrors the strip, and the brush scale later divides by it again.
                float direction = 1;
                if (a < 0) {
                    direction = -1;
                }
                // A strip narrower than the number of stops is drawn ten times wider so each stop
                // gets more pixels; with width 3 and 5 stops it becomes 30.
                if (outerBounds.getWidth() < sl.length) {
                    direction *= 10;
                }
                imageBounds = PdfRectangle.create(0, 0, outerBounds.getWidth() * MathUtil.abs(direction), 1);
                imageBounds.copyTo(outerBounds);

                // The raster is the rounded strip width by one pixel high.
                RasterImage image1 = new RasterImage(
                        CastHelper.castToInt32(Double.valueOf(MathUtil.round((double) outerBounds.getWidth())), 14),
                        CastHelper.castToInt32(Double.valueOf(MathUtil.round((double) outerBounds.getHeight())), 14));
                try {
                    RasterCanvas g = new RasterCanvas(image1);
                    try {
                        // The renderer starts half a pixel left of the gradient's smaller x and
                        // ends at the larger x.
                        LinearGradientRenderer gr = new LinearGradientRenderer(
                                new PointF(MathUtil.min(newStartX * direction, newEndX * direction) - 0.5F, 0F),
                                new PointF(MathUtil.max(newStartX * direction, newEndX * direction), outerBounds.getHeight()),
                                sl[0].getColor().toColor(),
                                sl[sl.length - 1].getColor().toColor());
                        try {
                            ByteStream stream = new ByteStream();
                            try {
                                // When mirrored, or when the rotated start lies right of the end,
                                // the stops are reversed and each offset becomes 1 minus itself,
                                // so colors still run from the smaller x to the larger. Offsets 0,
                                // 0.3, 1 become 0, 0.7, 1 with the colors in reverse order.
                                if (direction < 0 || (newStartX > newEndX)) {
                                    List<ColorStop> reversedStops = new LinkedList<ColorStop>();
                                    for (int i = sl.length - 1; i >= 0; --i) {
                                        reversedStops.add(new ColorStop(sl[i].getColor(), 1f - sl[i].getOffset()));
                                    }
                                    sl = reversedStops.toArray(new ColorStop[0]);
                                }
                                // Copies colors and offsets into the renderer's parallel stop
                                // arrays.
                                GradientStops gs = new GradientStops(sl.length);
                                for (int i = 0; i < sl.length; ++i) {
                                    sl[i].getColor().toColor().copyTo(gs.getColors()[i]);
                                    gs.getOffsets()[i] = sl[i].getOffset();
                                }
                                gr.setStops(gs);
                                gr.setExtend(isExtendEnabled());
                                // Draws the gradient over its span plus half a pixel. The part
                                // left of the span is then filled with the first stop color and
                                // the part right of it with the last, both taken after any
                                // reversal.
                                g.getRenderer().fillRect(gr,
                                        MathUtil.min(newStartX * direction, newEndX * direction),
                                        0, MathUtil.max(newStartX * direction, newEndX * direction) -
                                                MathUtil.min(newStartX * direction, newEndX * direction) + 0.5F,
                                        outerBounds.getHeight());
                                g.getRenderer().fillRect(new ColorData(gs.getColors()[0].toArgb()),
                                        0F, 0F, MathUtil.min(newStartX * direction, newEndX * direction),
                                        outerBounds.getHeight());

                                g.getRenderer().fillRect(new ColorData(gs.getColors()[gs.getColors().length - 1].toArgb()),
                                        MathUtil.max(newStartX * direction, newEndX * direction), 0,
                                        outerBounds.getWidth() - MathUtil.max(newStartX * direction, newEndX * direction),
                                        outerBounds.getHeight());

                                // The rendered strip is encoded into bytes, which become the
                                // texture's image.
                                image1.saveToStream(stream, 5);
                                byte[] bytes = stream.toArray();
                                image = new TextureBrush(bytes);
                                // Rotates the strip by a back to the page orientation and places
                                // it at the bounds origin, shifted left by half a pixel divided by
                                // direction.
                                image.setTransform(new AffineMatrix(
                                                        (float) MathUtil.cos(a),
                                                        (float) MathUtil.sin(a),
                                                        -(float) MathUtil.sin(a),
                                                        (float) MathUtil.cos(a),
                                                        bounds.getX() - 0.5F / direction,
                                                        bounds.getY()
                                                )
                                );

                                // Scales x by 1/direction, undoing the mirroring and tenfold
                                // widening, times (width + 1.5/direction)/width; with direction 1
                                // and a bounds width of 100 that gives 1.015.
                                image.getBrushTransform().scale(1.0F / direction * (bounds.getWidth() + 1.5F / direction) / bounds.getWidth(), 1.0F, 0);
                                image.setOpacity(getScale());
                                image.setTiling(0);
                            } finally {
                                // Disposal runs innermost first: stream, renderer, canvas, then
                                // raster image. Each sits in its own finally, so the outer
                                // releases still run if an inner one throws.
                                if (stream != null) {
                                    stream.close();
                                }
                            }
                        } finally {
                            if (gr != null) {
                                gr.dispose();
                            }
                        }
                    } finally {
                        if (g != null) {
                            g.dispose();
                        }
                    }
                } finally {
                    if (image1 != null) {
                        image1.dispose();
                    }
                }
                break;
            }
            default: {
                // The strip is exactly as wide as the rotated span. That width is negative when
                // the end lies left of the start, so the raster size uses its absolute value.
                PdfRectangle imageBounds = PdfRectangle.create(0, 0, newEndX - newStartX, 1);
                imageBounds.copyTo(outerBounds);

                RasterImage image1 = new RasterImage(
                        CastHelper.castToInt32(Double.valueOf(MathUtil.round((double) MathUtil.abs(outerBounds.getWidth()))), 14),
                        CastHelper.castToInt32(Double.valueOf(MathUtil.round((double) outerBounds.getHeight())), 14));
                try {
                    RasterCanvas g = new RasterCanvas(image1);
                    try {
                        // The renderer runs from x = -1 to one pixel short of the strip width.
                        LinearGradientRenderer gr = new LinearGradientRenderer(
                                new PointF(-1, 0), new PointF((outerBounds.getWidth() - 1), 1),
                                sl[0].getColor().toColor(),
                                sl[sl.length - 1].getColor().toColor());
                        try {
                            ByteStream stream = new ByteStream();
                            try {
                                GradientStops gs = new GradientStops(sl.length);
                                for (int i = 0; i < sl.length; ++i) {
                                    sl[i].getColor().toColor().copyTo(gs.getColors()[i]);
                                    gs.getOffsets()[i] = sl[i].getOffset();
                                }
                                gr.setStops(gs);
                                gr.setExtend(isExtendEnabled());

                                g.getRenderer().fillRect(new ColorData(gr.getStops().getColors()[0].toArgb()),
                                        -1F, 0, 1F, outerBounds.getHeight());
                                g.getRenderer().fillRect(new ColorData(gr.getStops().getColors()[gr.getStops().getColors().length - 1].toArgb()),
                                        MathUtil.abs(outerBounds.getWidth()), 0, 1F, outerBounds.getHeight());

                                // The gradient fills the whole strip, from 0 to the absolute
                                // width.
                                g.getRenderer().fillRect(gr, 0F, 0F, MathUtil.abs(outerBounds.getWidth()),
                                        outerBounds.getHeight());

                                image1.saveToStream(stream, 5);
                                byte[] bytes = stream.toArray();
                                image = new TextureBrush(bytes);
                                // Only rotation here; placement is added by the translate below.
                                image.setTransform(new AffineMatrix(
                                        (float) MathUtil.cos(a),
                                        (float) MathUtil.sin(a),
                                        -(float) MathUtil.sin(a),
                                        (float) MathUtil.cos(a),
                                        0F,
                                        0F
                                ));
                                // Moves the strip to the smaller of the rotated endpoint x values
                                // and to the shared rotated y, each offset by the bounds origin.
                                image.getBrushTransform().translate(MathUtil.min(newStartX, newEndX) + bounds.getX(), newStartY + bounds.getY());
                                image.setOpacity(getScale());
                                image.setTiling(0);
                                // Only mode 2 (reflect) tiles the strip flipped (wrap mode 1).
                                if (gradientMode == 2) {
                                    image.setWrapMode(1);
                                }
                            } finally {
                                if (stream != null) {
                                    stream.close();
                                }
                            }
                        } finally {
                            if (gr != null) {
                                gr.dispose();
                            }
                        }
                    } finally {
                        if (g != null) {
                            g.dispose();
                        }
                    }
                } finally {
                    if (image1 != null) {
                        image1.dispose();
                    }
                }
            }
        }

        // Each branch assigns the brush before releasing its resources, so a call that completes
        // returns a brush.
        return image;
    }

    /**
     * Returns the four corners; mode 0 tests each against both perpendicular lines, so their order
     * does not matter.
     */
    private static PointF[] cornerPoints(final PdfRectangle rectangle) {
        return new PointF[]{
                new PointF(rectangle.getX(), rectangle.getY()),
                new PointF(rectangle.getX(), rectangle.getBottom()),
                new PointF(rectangle.getRight(), rectangle.getY()),
                new PointF(rectangle.getRight(), rectangle.getBottom())};
    }
}
