/*
 * Holds a rectangle as four mutable coordinates, with derived width and height and an exact
 * comparison used to tell boxes apart.
 */
package com.aspose.page.internal.font2;

/**
 * An axis-aligned box given by its minimum and maximum corners.
 */
public class BoundingBox {
    private double xMin;
    private double yMin;
    private double xMax;
    private double yMax;

    /**
     * Leaves all four corners at 0, so width and height stay 0 until the setters run.
     */
    public BoundingBox() {
    }

    public BoundingBox(double xMin, double yMin, double xMax, double yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    public double getXMin() {
        return xMin;
    }

    public void setXMin(double value) {
        xMin = value;
    }

    public double getYMin() {
        return yMin;
    }

    public void setYMin(double value) {
        yMin = value;
    }

    public double getXMax() {
        return xMax;
    }

    public void setXMax(double value) {
        xMax = value;
    }

    public double getYMax() {
        return yMax;
    }

    public void setYMax(double value) {
        yMax = value;
    }

    /**
     * The result is not clamped: a box whose xMin is 5 and xMax is 2 gives -3.
     */
    public double getWidth() {
        return xMax - xMin;
    }

    public double getHeight() {
        return yMax - yMin;
    }

    /** True when both boxes have the same corners. */
    public boolean matches(BoundingBox other) {
        // Uses exact double equality, so corners computed as 0.1 + 0.2 and 0.3 do not match; a
        // null other gives false.
        return other != null && xMin == other.xMin && yMin == other.yMin && xMax == other.xMax && yMax == other.yMax;
    }

    /** The corners as { xMin, yMin, xMax, yMax }. */
    public double[] toDoubleArray() {
        return new double[] { xMin, yMin, xMax, yMax };
    }
}
