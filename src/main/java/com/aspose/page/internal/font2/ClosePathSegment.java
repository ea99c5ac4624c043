package com.aspose.page.internal.font2;

/**
 * Close path segment holding its start point.
 */
public class ClosePathSegment implements Transformable {

    /**
     * The start point X coordinate.
     */
    private double originX;

    /**
     * The start point Y coordinate.
     */
    private double originY;

    /**
     * The matrix.
     */
    private NumericList matrix;

    /**
     * Initializes a new instance of the {@link ClosePathSegment} class.
     *
     * @param startPointX The start point X coordinate.
     * @param startPointY The start point Y coordinate.
     */
    ClosePathSegment(double startPointX, double startPointY) {
        this.originX = startPointX;
        this.originY = startPointY;
    }

    /**
     * Gets the start point X coordinate.
     *
     * @return The X.
     */
    public double getOriginX() {
        return this.originX;
    }

    /**
     * Sets the start point X coordinate.
     *
     */
    void setOriginX(double value) {
        originX = value;
    }

    /**
     * Gets the start point Y coordinate.
     *
     * @return The Y.
     */
    public double getOriginY() {
        return this.originY;
    }

    /**
     * Sets the start point Y coordinate.
     *
     */
    void setOriginY(double value) {
        originY = value;
    }

    /**
     * Gets the transformation matrix.
     *
     * @return The matrix.
     */
    NumericList getMatrix() {
        return this.matrix;
    }

    /**
     * Sets the transformation matrix.
     *
     */
    void setMatrix(NumericList value) {
        matrix = value;
    }

    /**
     * Creates a copy of this object.
     *
     * @return The cloned object.
     */
    @Override
    public Transformable copy() {
        // The copy keeps only the start point. The matrix is not carried over.
        return new ClosePathSegment(this.originX, this.originY);
    }

    /**
     * Translates the object with specified delta.
     *
     * @param adx The delta on X.
     * @param ady The delta on Y.
     */
    @Override
    public void translate(double adx, double ady) {
        // Only the start point moves.
        this.originX += adx;
        this.originY += ady;
    }

    /**
     * Transforms the object with specified matrix.
     *
     * @param matrix The matrix.
     */
    @Override
    public void transform(FontOutline matrix) {
        // Single-element arrays receive the results of transformPoint. They are seeded with the
        // current point.
        double[] newX = new double[] { this.originX };
        double[] newY = new double[] { this.originY };
        double x = this.originX;
        double y = this.originY;
        matrix.transformPoint(x, y, newX, newY);
        // The fields are overwritten only after transformPoint has read the old coordinates.
        this.originX = newX[0];
        this.originY = newY[0];
    }

    /**
     * Creates a copy of this object.
     *
     * @return A clone of the object.
     */
    @Override
    public Object clone() {
        // Same as copy: the start point only, with no matrix.
        return new ClosePathSegment(this.originX, this.originY);
    }
}
