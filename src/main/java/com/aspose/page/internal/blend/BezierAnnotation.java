/*
 * Holds one cubic curve and its colour as a path element that visitors and renderers dispatch on
 * by type. Every constructor except the one taking a BezierPath builds a new curve from copied
 * points, while that one keeps the given object. The three curve getters return this live object,
 * but transform and getElement work on copies, so moving or cloning the element leaves any curve
 * object held elsewhere unchanged.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;

/**
 * A cubic Bezier segment of a sub-path.
 */
@Internal
public class BezierAnnotation extends Element2 implements Transformer, ElementProvider {

    private BezierPath curve;

    /**
     * Stays black unless a constructor is given a colour.
     */
    private Color2 curveColor = Color2.BLACK;

    public BezierAnnotation(PointF start, PointF control1, PointF control2, PointF end) {
        this(new BezierPath(start, control1, control2, end));
    }

    /**
     * A quadratic curve, kept in its cubic form.
     */
    public BezierAnnotation(PointF start, PointF control, PointF end) {
        this(new BezierPath(start, control, end));
    }

    /**
     * The given curve is kept as is, not copied, so the caller shares it until transform swaps in
     * a copy.
     */
    public BezierAnnotation(BezierPath curve) {
        this.curve = curve;
    }

    public BezierAnnotation(BezierPath curve, Color2 curveColor) {
        this(curve);
        this.curveColor = curveColor;
    }

    /**
     * A curve with all four points at the origin, carrying only its colour.
     */
    public BezierAnnotation(Color2 curveColor) {
        this(new BezierPath(PointF.ZERO, PointF.ZERO, PointF.ZERO, PointF.ZERO), curveColor);
    }

    public BezierPath getCurve() {
        return curve;
    }

    public BezierPath getSegment() {
        return curve;
    }

    public BezierPath getPath() {
        return curve;
    }

    public Color2 getCurveColor() {
        return curveColor;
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
        // Nothing needs resolving, so the element stands for itself and the type info goes unused.
        return this;
    }

    @Override
    public Element2 getElement() {
        return new BezierAnnotation(curve.copy(), curveColor);
    }

    @Override
    public void transform(AffineMatrix matrix) {
        if (curve != null) {
            // Copying first leaves the earlier curve object, which a getter's caller or the
            // constructor's caller may hold, unmoved.
            curve = curve.copy();
            curve.transform(matrix);
        }
    }

    /**
     * The bounds of the four points, which contain the curve.
     */
    @Override
    public void computeBounds(PointF[] min, PointF[] max, AffineMatrix matrix) {
        BezierPath.bounds(new PointF[]{curve.getStart(), curve.getControl1(), curve.getControl2(), curve.getEnd()}, min, max, matrix);
    }
}
