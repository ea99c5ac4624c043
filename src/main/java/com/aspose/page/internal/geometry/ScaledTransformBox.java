/*
 * Extends the transform box with a child coordinate frame: a base extent and an offset describe
 * the child-space rectangle that the box's position and size stand for. The ratio of size to base
 * extent is the box's scale, and toTranslationMatrix maps child coordinates into the box.
 * getTransformMatrix combines that mapping with the inherited flip and rotation matrix. scaleBy
 * and translateBy keep the offset and base extent in step with the box, and commitDimensions
 * resets the child frame to the current geometry.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

public class ScaledTransformBox extends TransformBox {
    /**
     * Child-space width and height. A zero here makes the matching scale factor fall back to 1.
     */
    private double baseScaleX;
    private double baseScaleY;
    /**
     * Child-space origin. toTranslationMatrix places this point on (x, y), and getLeft and getTop
     * measure from it.
     */
    private double offsetX;
    private double offsetY;

    /**
     * Built from three steps: a shift by the negated base center, a scale by sX and sY, then a
     * shift by the current center.
     */
    public AffineMatrix buildScaleMatrix(double sX, double sY)
    {
        AffineMatrix m = new AffineMatrix();
        PointF baseCen = getBaseCenter().copy();
        PointF currentCen = getCenter().copy();
        m.translate(-baseCen.getX(), -baseCen.getY(), 1);
        m.scale((float) sX, (float) sY, 1);
        m.translate(currentCen.getX(), currentCen.getY(), 1);
        return m;
    }

    // Overridden methods below.
    @Override
    public AffineMatrix getTransformMatrix()
    {
        AffineMatrix ret = toTranslationMatrix();
        AffineMatrix m = buildMatrix();
        ret.multiply(m, 1);
        return ret;
    }
    @Override
    public AffineMatrix toTranslationMatrix()
    {
        // Example: width 200 over base extent 100 gives sX = 2. With x = 50 and offsetX = 10, tx =
        // 50 - 2*10 = 30, so child x 10 maps to 2*10 + 30 = 50, the box's left edge.
        float sY = computeScaleY();
        float sX = computeScaleX();

        float tx = (float)(this.getX() - sX * this.getOffsetX());
        float ty = (float)(this.getY() - sY * this.getOffsetY());
        AffineMatrix m = new AffineMatrix(sX, 0, 0, sY, tx, ty);
        return m;
    }

    private float computeScaleY()
    {
        // Guarding both zero cases stops an unsized box, or a missing child extent, from producing
        // a zero or infinite scale.
        if (getHeight() == 0 || getBaseScaleY() == 0) return 1;
        return (float)(getHeight() / getBaseScaleY());
    }
    private float computeScaleX()
    {
        if (getWidth() == 0 || getBaseScaleX() == 0) return 1;
        return (float) (getWidth() / getBaseScaleX());
    }

    /**
     * Afterwards the size equals the base extent and the position equals the offset. Both scales
     * therefore become 1 (or stay 1 when a size is zero), and getLeft and getTop return 0.
     */
    public void commitDimensions() {
        setBaseScaleX(this.getWidth());
        setBaseScaleY(this.getHeight());
        setOffsetX(this.getX());
        setOffsetY(this.getY());
    }

    @Override
    public void scaleBy(double sX, double sY)
    {
        // Runs first, so position and size are already scaled when the center is read below.
        super.scaleBy(sX, sY);

        AffineMatrix m = new AffineMatrix();
        PointF cen = getCenter().copy();
        m.translate(-cen.getX(), -cen.getY(), 1);
        m.scale((float) sX, (float) sY, 1);
        m.translate(cen.getX(), cen.getY(), 1);

        // Moves the offset around the same center by the same factors that were applied to the
        // position.
        setOffset(m.transformPoint(getOffset().copy()).copy());

        // Multiplying the base extent by the same factors as width and height keeps
        // width/baseScaleX, and so getScaleX, unchanged. For example, width 200, base 100 and sX
        // 1.5 give 300/150 = 2.
        this.baseScaleX *= sX;
        this.baseScaleY *= sY;
    }

    /**
     * Because ret is a ScaledTransformBox, copyInto resolves to the overload below, which also
     * copies the child-frame fields.
     */
    @Override
    public TransformBox copy() {
        ScaledTransformBox ret = new ScaledTransformBox();
        copyInto(ret);
        return ret;
    }

    @Override
    public void translateBy(float dX, float dY) {
        super.translateBy(dX, dY);

        // Shifting the offset together with the position keeps getLeft and getTop unchanged by a
        // translation.
        this.offsetX += dX;
        this.offsetY += dY;
    }

    protected void copyInto(ScaledTransformBox other) {
        super.copyInto(other);
        other.baseScaleY = this.baseScaleY;
        other.baseScaleX = this.baseScaleX;
        other.offsetX = this.offsetX;
        other.offsetY = this.offsetY;
    }

    public double getBaseScaleX() {
        return baseScaleX;
    }

    public void setBaseScaleX(double baseScaleX) {
        this.baseScaleX = baseScaleX;
    }

    public double getBaseScaleY() {
        return baseScaleY;
    }

    public void setBaseScaleY(double baseScaleY) {
        this.baseScaleY = baseScaleY;
    }

    public PointF getOffset() {
        return new PointF((float)getOffsetX(), (float)getOffsetY());
    }

    public void setOffset(PointF pt) {
        this.setOffsetX(pt.getX());
        this.setOffsetY(pt.getY());
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public double getLeft() {
        // Distance from the child origin to the box position. For example, x 50 and offsetX 10
        // give 40, and the result is 0 right after commitDimensions.
        return this.getX() - this.getOffsetX();
    }

    @Override
    public double getTop() {
        return this.getY() - this.getOffsetY();
    }

    @Override
    public float getScaleX() {
        // Uses the same guarded size-to-base ratio as the translation matrix.
        return 1 * computeScaleX();
    }

    @Override
    public float getScaleY() {
        return 1 * computeScaleY();
    }

    /**
     * Center of the child-space rectangle: the offset plus half the base extent. For example,
     * offset (10, 0) with base 100x40 gives (60, 20).
     */
    public PointF getBaseCenter()
    {
        return new PointF((float)(this.getOffsetX() + this.getBaseScaleX() / 2),
                (float)(this.getOffsetY() + this.getBaseScaleY() / 2));
    }
}
