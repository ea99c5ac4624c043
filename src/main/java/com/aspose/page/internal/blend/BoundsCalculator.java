/*
 * Walks an element tree as a visitor and folds the coordinates, sizes, widths and extents it meets
 * into one min/max range that covers x and y together. calculate resets the range and starts the
 * walk. Each value reaches includeValue, which seeds min and max from the first value and widens
 * them after that. Groups, path elements and text fields recurse into their child paths, and path
 * gradient brushes recurse into their gradient path, so nested content widens the same range.
 * Transforms and fonts go to empty methods and add nothing, and results are read through getMin,
 * getMax and hasBounds after calculate returns.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.BrushBase;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;

public class BoundsCalculator extends EmptyVisitor {

    /**
     * False until includeValue sees its first value; while false, min and max hold the 0 that
     * calculate set and are not bounds.
     */
    private boolean initialized;
    private float max;
    private float min;

    /**
     * Resetting all three fields lets one calculator be reused; if initialized were left true, the
     * previous range would survive as the starting bound.
     */
    public void calculate(Element2 i) {
        min = 0.0F;
        max = 0.0F;
        initialized = false;
        // The element's accept calls back the visit overload for its own type, which starts the
        // recursive walk.
        i.accept(this);
    }

    @Override
    public void visit(ElementGroup2 i) {
        if (i.getPoint() != null) {
            includeTransform(i.getPoint());
        }
        if (i.getFill() != null) {
            // The fill link adds the four edges of its descriptor rectangle.
            includeLink(i.getFill());
        }
        if (i.getPath() != null) {
            i.getPath().accept(this);
        }
    }

    private void includeLink(PageLink i) {
        includeRect(i.getDescriptor());
    }

    /**
     * Example: values 5, -2 and 9 in turn give [5,5], then [-2,5], then [-2,9].
     */
    private void includeValue(float value) {
        if (!isInitialized()) {
            initialized = true;
            min = value;
            max = value;
        } else {
            if (value < getMin()) {
                min = value;
            }
            if (value > getMax()) {
                max = value;
            }
        }
    }

    /**
     * The edges are four separate values in the one range, so a rectangle with x 10, y 20, right
     * 30 and bottom 50 widens the range to at least [10,50].
     */
    public void includeRect(PdfRectangle i) {
        includeValue(i.getX());
        includeValue(i.getY());
        includeValue(i.getRight());
        includeValue(i.getBottom());
    }

    /**
     * Empty, so group, path, brush and text-field transforms add nothing to the range.
     */
    private static void includeTransform(AffineMatrix matrix) {

    }

    @Override
    public void visit(PathElement2 i) {
        if (i.getPoint() != null) {
            includeTransform(i.getPoint());
        }
        if (i.getPen() != null) {
            includePen(i.getPen());
        }
        if (i.getBrush() != null) {
            includeBrush(i.getBrush());
        }
        if (i.getPath() != null) {
            i.getPath().accept(this);
        }
    }

    private void includeBrush(AbstractBrush i) {
        // Brushes that are not BrushBase (solid, hatch) contribute nothing.
        BrushBase brush = CastHelper.tryCast(i, BrushBase.class);
        if (brush == null) {
            return;
        }

        includeTransform(brush.getTransform());
        // Ids 5 and 3 are cast directly to PathGradientBrush and LinearGradientBrush, so an id whose object is not
        // that class throws ClassCastException. Other ids add only the brush transform.
        switch (i.getBrushType()) {
            case 5: {
                PathGradientBrush brushImage = (PathGradientBrush) i;
                // The extent point adds its x and y before the gradient path is walked.
                includePoint(brushImage.getExtent().copy());
                // Recurses into the gradient path, so nested elements widen this same range.
                brushImage.getPathElement().accept(this);
                break;
            }
            case 3: { // Linear gradient
                includeRect(((LinearGradientBrush) i).getBounds());
                break;
            }
        }
    }

    private void includePen(Pen i) {
        // The pen width counts as a plain value, not an offset, so a width of 3 pulls min down to
        // 3 or lower even when every point is larger.
        includeValue(i.getWidth());
    }

    @Override
    public void visit(ListField i) {
        includePoint(i.getTransform().copy());
    }

    @Override
    public void visit(Bitmap i) {
        // Each point of the list adds x and y, and an empty list adds nothing.
        for (int n = 0; n < i.getPoints().size(); n++) {
            includePoint(i.getPoints().get(n).copy());
        }
    }

    private void includePoint(PointF i) {
        includeValue(i.getX());
        includeValue(i.getY());
    }

    @Override
    public void visit(BezierAnnotation i) {
        // All four curve points count, control points included, so the range can reach past the
        // drawn curve.
        includePoint(i.getCurve().getControl1().copy());
        includePoint(i.getCurve().getControl2().copy());
        includePoint(i.getCurve().getEnd().copy());
        includePoint(i.getCurve().getStart().copy());
    }

    @Override
    public void visit(PageImage i) {
        if (i.getLink() != null) {
            includeLink(i.getLink());
        }
        includePoint(i.getColorSpace().copy());
        // Width and height enter as plain values, not as offsets from the point.
        includeSize(i.getSize().copy());
    }

    private void includeSize(SizeF i) {
        includeValue(i.getWidth());
        includeValue(i.getHeight());
    }

    @Override
    public void visit(BookmarkAnnotation i) {
        includePoint(i.getOrigin().copy());
    }

    @Override
    public void visit(NamedPoint i) {
        includePoint(i.getLocation().copy());
    }

    @Override
    public void visit(TextItem i) {
        // The transform point plus the bounds width and height, each as a separate value.
        includePoint(i.getTransform().copy());
        includeSize(i.getBounds().copy());
    }

    @Override
    public void visit(CheckBoxField i) {
        includePoint(i.getTransform().copy());
        // The border width counts as a plain value.
        includeValue(i.getBorderWidth());
    }

    @Override
    public void visit(TextField i) {
        // The child path is walked first, then the location and font only when they are present.
        if (i.getPath() != null) {
            i.getPath().accept(this);
        }
        if (i.getLocation() != null) {
            includePoint(i.getLocation());
        }
        if (i.getFont() != null) {
            includeFont(i.getFont());
        }
        includeTransform(i.getTransform());
        includeSize(i.getSize().copy());
    }

    /**
     * Empty, so fonts add nothing to the range.
     */
    private static void includeFont(DrFont i) {

    }

    @Override
    public boolean visitGroup(Group i) {
        return true;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Same flag as isInitialized; false means no value was seen, so the 0 in min and max is no
     * bound.
     */
    public boolean hasBounds() {
        return initialized;
    }

    /**
     * The largest value met; the range is shared by x and y.
     */
    public float getMaxX() {
        return max;
    }

    /**
     * Returns the same value as getMaxX because only one range is kept.
     */
    public float getMaxY() {
        return max;
    }
}
