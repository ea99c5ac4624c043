/*
 * Walks an element tree as a visitor, keeping a stack of matrices. Groups and paths push a
 * combined matrix on visit and pop it on leave, so the top of the stack maps the current element's
 * coordinates to the root's. Leaf visits send their points, or the four corners of their
 * rectangles, through that matrix and widen the running minimum and maximum. measure resets the
 * stack and the empty flag first, so one instance can measure several trees one after another.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Measures the bounding box of an element tree in the coordinates of its root: the points of all
 * path segments, images, text and fields, each under the transforms of the groups and paths around
 * it. Pen widths are not added.
 */
public class Measurer extends EmptyVisitor {

    /**
     * Top entry is the full transform from the element being visited to the root; an empty stack
     * means no transform.
     */
    private final Deque<AffineMatrix> matrices = new ArrayDeque<AffineMatrix>();
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    /**
     * True until the first point arrives, so the extremes start from that point rather than from
     * zero.
     */
    private boolean empty;

    /**
     * The bounds of the element, or an empty rectangle when it holds nothing measurable.
     */
    public PdfRectangle measure(Element2 element) {
        matrices.clear();
        empty = true;
        element.accept(this);
        // A tree with no measurable point gives a default rectangle instead of stale or zero
        // bounds.
        return empty ? new PdfRectangle() : PdfRectangle.fromLTRB(minX, minY, maxX, maxY);
    }

    /**
     * The bounds of a layout element, which is a page element.
     */
    public PdfRectangle measure(com.aspose.page.internal.layout.VisualElement element) {
        return measure((Element2) element);
    }

    @Override
    public void visit(ElementGroup2 group) {
        push(group.getPoint());
    }

    @Override
    public void leave(ElementGroup2 group) {
        matrices.pop();
    }

    @Override
    public void visit(PathElement2 path) {
        push(path.getPoint());
    }

    @Override
    public void leave(PathElement2 path) {
        matrices.pop();
    }

    @Override
    public void visit(Bitmap line) {
        for (PointF point : line.getPoints()) {
            include(point.getX(), point.getY());
        }
    }

    @Override
    public void visit(BezierAnnotation bezier) {
        BezierPath curve = bezier.getCurve();
        for (PointF point : new PointF[]{curve.getStart(), curve.getControl1(), curve.getControl2(), curve.getEnd()}) {
            include(point.getX(), point.getY());
        }
    }

    @Override
    public void visit(PageImage image) {
        include(image.getDescriptor());
    }

    @Override
    public void visit(TextField text) {
        // The text's own matrix applies only to its rectangle, so it is pushed and popped within
        // this one visit.
        push(text.getPoint());
        include(text.getRect());
        matrices.pop();
    }

    @Override
    public void visit(BookmarkAnnotation bookmark) {
        // The origin goes through the current matrix only; the bookmark adds no transform of its
        // own.
        include(bookmark.getOrigin().getX(), bookmark.getOrigin().getY());
    }

    @Override
    public void visit(NamedPoint point) {
        include(point.getLocation().getX(), point.getLocation().getY());
    }

    @Override
    public void visit(TextItem item) {
        include(item.toNode());
    }

    @Override
    public void visit(CheckBoxField field) {
        include(field.toNode());
    }

    @Override
    public void visit(ListField field) {
        include(field.toNode());
    }

    @Override
    public void visit(ButtonAnnotation button) {
        include(button.toNode());
    }

    @Override
    public void visit(Annotation2 button) {
        include(button.toNode());
    }

    /**
     * The matrix of an inner element applies first, then those of the elements around it.
     */
    private void push(AffineMatrix matrix) {
        AffineMatrix current = matrices.isEmpty() ? null : matrices.peek();
        if (matrix == null) {
            // A null matrix still pushes an entry, either the current one or an identity, so that
            // the pop in leave always has something to remove.
            matrices.push(current == null ? new AffineMatrix() : current);
            return;
        }
        AffineMatrix combined = matrix.copy();
        if (current != null) {
            // Example: a group translating by (10, 0) around a path scaling by 2 maps the point
            // (1, 1) first to (2, 2), then to (12, 2).
            combined.multiply(current, 1);
        }
        matrices.push(combined);
    }

    /**
     * All four corners are taken because a rotation or skew can move any corner to an extreme, not
     * only the top-left and bottom-right ones.
     */
    private void include(PdfRectangle rect) {
        include(rect.getX(), rect.getY());
        include(rect.getRight(), rect.getY());
        include(rect.getRight(), rect.getBottom());
        include(rect.getX(), rect.getBottom());
    }

    private void include(float x, float y) {
        if (!matrices.isEmpty()) {
            AffineMatrix m = matrices.peek();
            // Row-vector form; x is kept in tx because the new y still needs the old x. Example:
            // m11 0, m12 1, m21 -1, m22 0 turns (2, 3) into (-3, 2).
            float tx = m.getM11() * x + m.getM21() * y + m.getDx();
            y = m.getM12() * x + m.getM22() * y + m.getDy();
            x = tx;
        }
        if (empty) {
            minX = maxX = x;
            minY = maxY = y;
            empty = false;
            return;
        }
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
    }
}
