package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.DecimalFormatter;

/// <summary>Contains data that defines an affine transformation</summary>
public class FontOutline {
    private double[] values;

    public double getA() {
        return values[0];
    }

    public void setA(double value) {
        values[0] = value;
    }

    public double getB() {
        return values[1];
    }

    public void setB(double value) {
        values[1] = value;
    }

    public double getC() {
        return values[2];
    }

    public void setC(double value) {
        values[2] = value;
    }

    public double getD() {
        return values[3];
    }

    public void setD(double value) {
        values[3] = value;
    }

    public double getE() {
        return values[4];
    }

    public void setE(double value) {
        values[4] = value;
    }

    public double getF() {
        return values[5];
    }

    public void setF(double value) {
        values[5] = value;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FontOutline"/> class.
    /// </summary>
    public FontOutline() {
        values = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FontOutline"/> class using the specified array of elements
    /// </summary>
    /// <param name="matrixElements">The values that make up the elements of the matrix.</param>
    /// <exception cref="ArgumentException">the size of the matrixElements is not equal to 6</exception>
    public FontOutline(double[] matrixElements) {
        if (matrixElements.length != 6) {
            throw new com.aspose.page.internal.runtime.ArgumentException();
        }

        values = matrixElements;
    }

    /// <summary>Applies the full transformation to a point.</summary>
    public void transform(double x, double y, double[] rx, double[] ry) {
        rx[0] = getA() * x + getC() * y + getE();
        ry[0] = getB() * x + getD() * y + getF();
    }

    /// <summary>Applies the full transformation to a point (same as transform).</summary>
    public void transformPoint(double x, double y, double[] rx, double[] ry) {
        transform(x, y, rx, ry);
    }

    /// <summary>The horizontal offset, element e. A composite glyph component sets it to its x
    /// argument scaled by the larger of |a| and |b| (the Apple composite offset rule).</summary>
    public double getScaleX() {
        return getE();
    }

    public void setScaleX(double value) {
        setE(value);
    }

    /// <summary>The vertical offset, element f, scaled by the larger of |c| and |d|.</summary>
    public double getScaleY() {
        return getF();
    }

    public void setScaleY(double value) {
        setF(value);
    }

    public double getM00() {
        return getA();
    }

    public double getM01() {
        return getB();
    }

    public double getM10() {
        return getC();
    }

    public double getM11() {
        return getD();
    }

    /// <summary>Applies the inverse of the full transformation to a point.</summary>
    public void inverseTransform(double x, double y, double[] rx, double[] ry) {
        rx[0] = (getD() * x - getC() * y + getC() * getF() - getD() * getE()) / (getA() * getD() - getC() * getB());
        ry[0] = (getA() * y - getB() * x + getB() * getE() - getA() * getF()) / (getA() * getD() - getC() * getB());
    }

    /// <summary>Applies the inverse of the linear part only (no translation).</summary>
    public void inverseLinear(double x, double y, double[] rx, double[] ry) {
        rx[0] = (getD() * x - getC() * y) / (getA() * getD() - getC() * getB());
        ry[0] = (getA() * y - getB() * x) / (getA() * getD() - getC() * getB());
    }

    /// <summary>Applies the linear part only (no translation).</summary>
    public void transformLinear(double x, double y, double[] rx, double[] ry) {
        rx[0] = getA() * x + getC() * y;
        ry[0] = getB() * x + getD() * y;
    }

    /// <summary>Returns this matrix multiplied by the given one.</summary>
    public FontOutline multiply(FontOutline matrix) {
        FontOutline result = new FontOutline();
        result.setA(getA() * matrix.getA() + getB() * matrix.getC());
        result.setB(getA() * matrix.getB() + getB() * matrix.getD());
        result.setC(getC() * matrix.getA() + getD() * matrix.getC());
        result.setD(getC() * matrix.getB() + getD() * matrix.getD());
        result.setE(getE() * matrix.getA() + getF() * matrix.getC() + matrix.getE());
        result.setF(getE() * matrix.getB() + getF() * matrix.getD() + matrix.getF());
        return result;
    }

    public double[] toArray() {
        return (double[]) values.clone();
    }

    public double get(int index) {
        return values[index];
    }


    @com.aspose.page.internal.lang.InternalMember
    Object copy() {
        return new FontOutline((double[]) values.clone());
    }


    boolean isEqualTo(FontOutline other) {
        return DecimalFormatter.isEqual(getA(), other.getA()) && DecimalFormatter
            .isEqual(getB(), other.getB()) && DecimalFormatter
            .isEqual(getC(), other.getC()) && DecimalFormatter
            .isEqual(getD(), other.getD()) && DecimalFormatter
            .isEqual(getE(), other.getE()) && DecimalFormatter
            .isEqual(getF(), other.getF());
    }

}
