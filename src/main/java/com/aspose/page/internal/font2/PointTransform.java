package com.aspose.page.internal.font2;

/**
 * Represents x- and y-coordinates on a plane.
 */
public class PointTransform implements Transformable {
    private double x;
    private double y;
    /**
     * owner is not carried over by copy or clone.
     */
    private NumericList owner;


    PointTransform(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Gets x-coordinate in default units.
     *
     * @return x-coordinate in default units.
     */

    public double getX() {
        return x;
    }

    void setX(double value) {
        x = value;
    }

    /**
     * Gets y-coordinate in default units.
     *
     * @return y-coordinate in default units.
     */

    public double getY() {
        return y;
    }

    void setY(double value) {
        y = value;
    }

    NumericList getOwner() {
        return owner;
    }

    void setOwner(NumericList value) {
        owner = value;
    }


    @Override
    public Transformable copy() {
        return new PointTransform(this.x, this.y);
    }


    @Override
    public void translate(double dx, double dy) {
        x += dx;
        y += dy;
    }


    @Override
    public void transform(FontOutline matrix) {
        // Single-element arrays receive the transformed coordinates as out parameters.
        double[] x_ = new double[]{x};
        double[] y_ = new double[]{y};
        // Both inputs are read before either field is overwritten.
        matrix.transformPoint(x, y, x_, y_);
        x = x_[0];
        y = y_[0];
    }


    @Override
    public Object clone() {
        return new PointTransform(x, y);
    }

}
