/*
 * ElementGroup that also acts as a Shape2, carrying a transform matrix (point), a path and a fill
 * flag. The add helpers build a scaling, translation or rotation AffineMatrix and pass it with a
 * mode to insertPoint. insertPoint dispatches a PointShift visitor through accept, so each visited
 * PathElement combines the matrix into its own. computeBounds passes the combined matrix down to
 * the children.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

public class PathElement extends ElementGroup implements Shape2 {
    protected AffineMatrix point;
    protected PathElement2 path;
    private boolean filled;

    @Override
    public AffineMatrix getPoint() {
        return point;
    }

    public void setPoint(AffineMatrix value) {
        point = value;
    }

    @Override
    public PathElement2 getPath() {
        return path;
    }

    public void setPath(PathElement2 value) {
        path = value;
    }

    @Override
    public boolean isFilled() {
        return filled;
    }

    @Override
    public void setFilled(boolean value) {
        filled = value;
    }

    @Override
    public void computeBounds(PointF[] boundsPoints, PointF[] points, AffineMatrix matrix) {
        // When both matrices exist, a copy of the caller's matrix is multiplied by this element's
        // own, so the caller's matrix stays unchanged. If only one exists it is used as is, and
        // with neither, null is passed down.
        AffineMatrix m = null;
        if (matrix != null && getPoint() != null) {
            m = matrix.copy();
            m.multiply(getPoint());
        } else {
            m = (matrix == null) ? getPoint() : matrix;
        }
        super.computeBounds(boundsPoints, points, m);
    }

    public void addPoint(float x, float y) {
        addPointAt(x, y, 0);
    }

    public void addPointAt(float x, float y, int mode) {
        // Builds a fresh matrix, scales it by x and y, and applies it through insertPoint;
        // addPoint uses mode 0.
        AffineMatrix matrix = new AffineMatrix();
        matrix.scale(x, y);
        insertPoint(matrix, mode);
    }

    public void addOffsetPoint(float x, float y) {
        addOffsetPointAt(x, y, 0);
    }

    public void addOffsetPointAt(float dx, float dy, int mode) {
        AffineMatrix matrix = new AffineMatrix();
        matrix.translate(dx, dy);
        insertPoint(matrix, mode);
    }

    public void addCoordinate(float d) {
        addCoordinateAt(d, 0);
    }

    public void addCoordinateAt(float d, int mode) {
        AffineMatrix matrix = new AffineMatrix();
        matrix.rotate(d);
        insertPoint(matrix, mode);
    }

    public void appendPoint(AffineMatrix offset) {
        insertPoint(offset, 0);
    }

    public void insertPoint(AffineMatrix offset, int mode) {
        // The visitor goes through ElementGroup.accept, so nothing changes when this element is
        // invisible. The visit calls come from the children's own accept methods.
        accept(new PointShift(offset, mode));
    }

    /**
     * Visitor that merges one offset matrix into the matrix of each PathElement it visits, passing
     * the mode as the second argument of multiply.
     */
    private static class PointShift extends EmptyVisitor {
        private final AffineMatrix offset;
        private final int index;

        public PointShift(AffineMatrix offset, int index) {
            this.offset = offset;
            this.index = index;
        }

        @Override
        public void visit(ElementGroup2 group) {
            // The cast requires the visited group to be a PathElement; any other class throws
            // ClassCastException.
            applyToElement((PathElement) group);
        }

        @Override
        public void visit(PathElement2 group2) {
            applyToElement((PathElement) group2);
        }

        private void applyToElement(PathElement el) {
            // The first application stores a copy, so later in-place multiplies never alter the
            // caller's offset matrix. After that, the offset is multiplied into the existing
            // matrix with the given mode.
            if (el.getPoint() == null) {
                el.setPoint(offset.copy());
            } else {
                el.getPoint().multiply(offset, index);
            }
        }
    }


    /**
     * The transform matrix (the same value as getPoint).
     */
    public AffineMatrix getTransform() {
        return getPoint();
    }

    public void setTransform(AffineMatrix value) {
        setPoint(value);
    }

    /**
     * The clip path (the same value as getPath).
     */
    public PathElement2 getClip() {
        return getPath();
    }

    public void setClip(PathElement2 value) {
        setPath(value);
    }

    /**
     * Same as addChild, so the element takes this group as parent.
     */
    public void addElement(Element2 child) {
        addChild(child);
    }
}
