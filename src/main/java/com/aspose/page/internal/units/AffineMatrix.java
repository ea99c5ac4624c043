/*
 * Keeps one AffineTransform that every operation changes in place; constructors and copy copy
 * values into it, and toAffineTransform copies them out, so it is never shared. Translate, scale,
 * shear and rotate each build a small transform and hand it with an order to combine, the one
 * place the order is applied; the overloads without an order use PREPEND. Getters narrow the
 * double entries to float.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * A 3x2 affine matrix (m11, m12, m21, m22, dx, dy) acting on row vectors: x' = x*m11 + y*m21 + dx,
 * y' = x*m12 + y*m22 + dy. Operations take an order, MatrixOrder.PREPEND (0, the default) applying
 * the new operation before this matrix, APPEND (1) after it.
 */
public class AffineMatrix implements Cloneable {
    public static final int PREPEND = 0;
    public static final int APPEND = 1;

    /**
     * Entries map as m11=scaleX, m12=shearY, m21=shearX, m22=scaleY, with dx and dy the
     * translations; AffineTransform's column-vector form gives the same x' and y' as the
     * row-vector form above.
     */
    private final AffineTransform tx;

    /** The identity matrix. */
    public AffineMatrix() {
        tx = new AffineTransform();
    }

    public AffineMatrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        tx = new AffineTransform(m11, m12, m21, m22, dx, dy);
    }

    public AffineMatrix(AffineTransform transform) {
        tx = new AffineTransform(transform);
    }

    /**
     * The matrix that maps rect onto the parallelogram whose upper-left, upper-right and
     * lower-left corners are the three points.
     */
    public AffineMatrix(PdfRectangle rect, PointF[] plgpts) {
        this();
        float w = rect.getWidth();
        float h = rect.getHeight();
        // Each column is an edge vector from the first point divided by the side it spans; width
        // and height must be nonzero, since float division by zero gives infinite or NaN entries
        // instead of an exception.
        float m11 = (plgpts[1].getX() - plgpts[0].getX()) / w;
        float m12 = (plgpts[1].getY() - plgpts[0].getY()) / w;
        float m21 = (plgpts[2].getX() - plgpts[0].getX()) / h;
        float m22 = (plgpts[2].getY() - plgpts[0].getY()) / h;
        tx.setTransform(m11, m12, m21, m22, plgpts[0].getX(), plgpts[0].getY());
        // translate concatenates, so points are first shifted by minus the rectangle's corner.
        // Example: rect (10, 20, 100, 50) with points (0,0), (200,0), (0,100) gives m11=m22=2, and
        // (110, 20) becomes (100, 0), then (200, 0).
        tx.translate(-rect.getX(), -rect.getY());
    }

    /** The matrix that maps from onto to, scaling and translating. */
    public static AffineMatrix between(PdfRectangle from, PdfRectangle to) {
        return new AffineMatrix(from, new PointF[] { new PointF(to.getX(), to.getY()),
                new PointF(to.getRight(), to.getY()), new PointF(to.getX(), to.getBottom()) });
    }

    public AffineTransform toAffineTransform() {
        return new AffineTransform(tx);
    }

    public float[] getElements() {
        return new float[] { getM11(), getM12(), getM21(), getM22(), getDx(), getDy() };
    }

    public float getM11() {
        return (float) tx.getScaleX();
    }

    public float getM12() {
        return (float) tx.getShearY();
    }

    public float getM21() {
        return (float) tx.getShearX();
    }

    public float getM22() {
        return (float) tx.getScaleY();
    }

    public float getDx() {
        return (float) tx.getTranslateX();
    }

    public float getDy() {
        return (float) tx.getTranslateY();
    }

    /** This matrix itself; changes through the result change this matrix. */
    public AffineMatrix getMatrix() {
        return this;
    }

    public boolean isIdentity() {
        return tx.isIdentity();
    }

    public void reset() {
        tx.setToIdentity();
    }

    public void copyFrom(AffineMatrix source) {
        tx.setTransform(source.tx);
    }

    /**
     * APPEND uses preConcatenate, so other acts after this matrix; PREPEND uses concatenate, so
     * other acts first. Example from identity with translate(10, 0) then scale(2, 2): PREPEND maps
     * (1, 0) to (12, 0), scaling first, while APPEND maps it to (22, 0). Any order other than
     * APPEND counts as PREPEND.
     */
    private void combine(AffineTransform other, int order) {
        if (order == APPEND) {
            tx.preConcatenate(other);
        } else {
            tx.concatenate(other);
        }
    }

    public void multiply(AffineMatrix matrix) {
        multiply(matrix, PREPEND);
    }

    public void multiply(AffineMatrix matrix, int order) {
        combine(matrix.tx, order);
    }

    public void translate(float offsetX, float offsetY) {
        translate(offsetX, offsetY, PREPEND);
    }

    public void translate(float offsetX, float offsetY, int order) {
        combine(AffineTransform.getTranslateInstance(offsetX, offsetY), order);
    }

    public void scale(float scaleX, float scaleY) {
        scale(scaleX, scaleY, PREPEND);
    }

    public void scale(float scaleX, float scaleY, int order) {
        combine(AffineTransform.getScaleInstance(scaleX, scaleY), order);
    }

    public void shear(float shearX, float shearY) {
        shear(shearX, shearY, PREPEND);
    }

    public void shear(float shearX, float shearY, int order) {
        // Gives x' = x + shearX*y and y' = shearY*x + y.
        combine(new AffineTransform(1, shearY, shearX, 1, 0, 0), order);
    }

    /** Rotates by angle degrees, clockwise in a y-down space. */
    public void rotate(float angle) {
        rotate(angle, PREPEND);
    }

    public void rotate(float angle, int order) {
        combine(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    public void rotateAt(float angle, PointF point) {
        rotateAt(angle, point, PREPEND);
    }

    public void rotateAt(float angle, PointF point, int order) {
        combine(AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY()), order);
    }

    /** Replaces this matrix by its inverse; a singular matrix is left unchanged. */
    public void invert() {
        try {
            tx.invert();
        } catch (NoninvertibleTransformException e) {
            // A singular matrix has no inverse and stays as it is.
        }
    }

    public PointF transformPoint(PointF point) {
        // Returns a new point and leaves the argument unchanged; coordinates pass through double
        // and back to float.
        Point2D p = tx.transform(new Point2D.Float(point.getX(), point.getY()), null);
        return new PointF((float) p.getX(), (float) p.getY());
    }

    public void transformPoints(PointF[] points) {
        for (int i = 0; i < points.length; i++) {
            // Writes each result back into the array's own PointF, so other references to those
            // points see the change.
            transformPoint(points[i]).copyTo(points[i]);
        }
    }

    public void transformPoints(PointF[] points, int offset, int count) {
        // Covers indexes offset to offset + count - 1; count 0 does nothing, and a range past the
        // array throws after earlier points are already changed.
        for (int i = offset; i < offset + count; i++) {
            transformPoint(points[i]).copyTo(points[i]);
        }
    }

    /** The bounding box of the transformed rectangle. */
    public PdfRectangle transformRect(PdfRectangle rect) {
        PointF[] pts = { new PointF(rect.getX(), rect.getY()), new PointF(rect.getRight(), rect.getY()),
                new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getX(), rect.getBottom()) };
        transformPoints(pts);
        // All four corners are needed, as rotation or shear can make any of them extreme. Example:
        // a 90-degree rotation of (0, 0, 10, 5) gives about (-5, 0, 5, 10).
        float minX = pts[0].getX(), maxX = minX, minY = pts[0].getY(), maxY = minY;
        for (PointF p : pts) {
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        return new PdfRectangle(minX, minY, maxX - minX, maxY - minY);
    }

    public AffineMatrix copy() {
        return new AffineMatrix(tx);
    }

    @Override
    public AffineMatrix clone() {
        // Goes through copy rather than Object.clone, so the result gets its own transform.
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the double entries exactly, so matrices that differ only by rounding are
        // unequal; hashCode uses the same entries.
        return obj instanceof AffineMatrix && tx.equals(((AffineMatrix) obj).tx);
    }

    @Override
    public int hashCode() {
        return tx.hashCode();
    }

    @Override
    public String toString() {
        return "[" + getM11() + ", " + getM12() + ", " + getM21() + ", " + getM22() + ", " + getDx() + ", "
                + getDy() + "]";
    }
}
