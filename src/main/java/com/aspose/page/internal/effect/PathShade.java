/*
 * Builds a path gradient brush. render applies the RelativeRect insets to the context bounds to
 * find the gradient centre, builds a path chosen by the shape code, and wraps both in a
 * PathGradientBrush. For CIRCLE and RECTANGLE the path is made in context-bounds space and then
 * mapped onto the attrs rectangle. SHAPE uses a copy of the context's own path, left unmapped.
 * When flip is set, the brush is rotated by the context angle about that same centre, and an
 * unknown shape code makes render throw ArgumentOutOfRangeException.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.blend.ArcSegment;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.GradientBrush;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.MathUtil;

/**
 * Builds geometry of the kind given by getShape() and wraps it in a PathGradientBrush centred on the
 * context bounds; isClipped() is always true.
 */
public class PathShade implements GradientShade {
    /**
     * These insets only place the gradient centre; a default RelativeRect is created on first
     * read.
     */
    private RelativeRect transform;
    /**
     * Holds one of the ShapeType codes; the default 0 selects SHAPE.
     */
    private int shape;

    @Override
    public GradientShade copy() {
        PathShade result = new PathShade();
        result.setShape(getShape());
        // RelativeRect.copy shares the four Length objects, so the copy gets a new RelativeRect
        // but the same Length values.
        result.setTransform(getTransform().copy());
        return result;
    }

    @Override
    public GradientBrush render(PdfRectangle attrs, RenderContext context, boolean flip) {
        PdfRectangle bounds = context.getBounds().copy();
        // The pivot is the centre of the context bounds after the RelativeRect insets, not the centre of
        // attrs.
        final PointF center = centerOf(bounds).copy();
        // attrs only serves as the target rectangle for the mapping in applyTransform; the path
        // itself comes from the context.
        PathElement2 geometry = createGeometry(context, attrs.copy());
        PathGradientBrush units = new PathGradientBrush(geometry, center.copy());
        if (flip) {
            units.setTransform(TransformFactory.createRotationAround(context, center.copy()));
        }
        return units;
    }

    // Maps the "from" rectangle onto the "to" rectangle.
    private static AffineMatrix buildMatrix(PdfRectangle from, PdfRectangle to) {
        AffineMatrix result = new AffineMatrix();
        result.translate(-from.getX(), -from.getY(), 1);
        // Example: mapping from (0,0,10,10) onto (5,5,20,20) gives sx = sy = 2. A from-rectangle
        // with zero width or height makes float division yield an infinite or NaN scale.
        float sx = to.getWidth() / from.getWidth();
        float sy = to.getHeight() / from.getHeight();
        result.scale(sx, sy, 1);
        result.translate(to.getX(), to.getY(), 1);
        return result;
    }

    private PointF centerOf(PdfRectangle attrs) {
        PdfRectangle rect = getTransform().transform(attrs.copy()).copy();
        return new PointF(rect.getX() + rect.getWidth() / 2, rect.getBottom() + rect.getHeight() / 2);
    }

    private PathElement2 createGeometry(RenderContext context, PdfRectangle attrs) {
        final PathElement2 geometry;
        // SHAPE, CIRCLE and RECTANGLE are the only accepted codes; any other value reaches the
        // default branch and throws.
        switch (getShape()) {
            case ShapeType.SHAPE:
                geometry = createShapeGeometry(context);
                break;
            case ShapeType.CIRCLE:
                geometry = createCircleGeometry(context);
                break;
            case ShapeType.RECTANGLE:
                geometry = createRectangle(context);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        // Mapping runs after the geometry is built, so each builder can work purely in
        // context-bounds coordinates.
        applyTransform(context, geometry, attrs.copy());
        return geometry;
    }

    private static PathElement2 createRectangle(RenderContext context) {
        PathElement2 result = new PathElement2();
        result.addChild((Element2) Subpath.ofRect(context.getBounds().copy()));
        return result;
    }

    private static PathElement2 createShapeGeometry(RenderContext context) {
        // A missing context path gives an empty path. Otherwise a copy is returned, so the brush
        // does not share the context's path.
        return context.getGeometry() == null
                ? new PathElement2()
                : context.getGeometry().copy();
    }

    private static PathElement2 createCircleGeometry(RenderContext context) {
        Subpath result = new Subpath();
        PdfRectangle bounds = context.getBounds().copy();
        PointF center = new PointF(bounds.getX() + bounds.getWidth() / 2, bounds.getBottom() + bounds.getHeight() / 2);
        // Radius reaches from the center to the corners of the bounds.
        float radius = (float) MathUtil.sqrt((bounds.getX() - center.getX()) * (bounds.getX() - center.getX()) + (bounds.getBottom() - center.getY()) * (bounds.getBottom() - center.getY()));
        // Example: bounds of 6 by 8 give half-extents 3 and 4, so the radius is sqrt(9 + 16) = 5
        // and the arc box is 10 by 10 around the centre, enclosing the whole bounds.
        PdfRectangle box = new PdfRectangle(center.getX() - radius, center.getY() - radius, radius * 2, radius * 2);
        result.appendPath(new ArcSegment(box.copy()));
        PathElement2 element = new PathElement2();
        element.addChild((Element2) result);
        return element;
    }

    private void applyTransform(RenderContext context, PathElement2 geometry, PdfRectangle shape) {
        // SHAPE geometry keeps its own coordinates; only the generated circle and rectangle are
        // mapped from the context bounds onto the given rectangle.
        if (getShape() != ShapeType.SHAPE) {
            AffineMatrix change = buildMatrix(context.getBounds().copy(), shape.copy());
            geometry.transformChildren(change);
        }
    }

    @Override
    public boolean isClipped() {
        return true;
    }

    /**
     * Never returns null: a missing transform, or one set to null, is replaced by a default
     * RelativeRect on read.
     */
    public RelativeRect getTransform() {
        if (transform == null) {
            transform = new RelativeRect();
        }
        return transform;
    }

    public void setTransform(RelativeRect value) {
        transform = value;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int value) {
        shape = value;
    }
}
