/*
 * Holds a box's position, size, flips and rotation angle, and derives matrices and simple geometry
 * from them. buildMatrix applies the flips and rotation around the box center, and
 * getTransformMatrix combines that with a translation to the box position. scaleBy and translateBy
 * edit the box in place, and copy and copyInto duplicate it for subclasses. The scale, left and
 * top accessors return neutral values here, and subclasses override them.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.util.Angle;

public class TransformBox {
    /**
     * buildMatrix reads each flag as a -1 scale on the matching axis.
     */
    private boolean flipH;
    private boolean flipV;
    /**
     * Starts as a fresh Angle. Copies made by copyInto share this same instance.
     */
    private Angle angle = new Angle();
    private double width;
    private double height;
    private double x;
    private double y;

    public SizeF getSize() {
        return new SizeF((float)getWidth(), (float)getHeight());
    }

    /**
     * Only a translation to (x, y); size, flips and angle play no part here.
     */
    public AffineMatrix toTranslationMatrix()
    {
        AffineMatrix m = new AffineMatrix(1, 0, 0, 1, (float)getX(), (float)getY());
        return m;
    }

    public AffineMatrix getTransformMatrix()
    {
        // Both parts come from overridable methods, so a subclass that overrides
        // toTranslationMatrix also changes this result.
        AffineMatrix ret = toTranslationMatrix();
        AffineMatrix m = buildMatrix();
        ret.multiply(m, 1);
        return ret;
    }

    public AffineMatrix buildMatrix()
    {
        // The center is read once, so both shifts use the same pivot around which the flips and
        // rotation are built.
        PointF cen = getCenter().copy();
        AffineMatrix m = new AffineMatrix();
        m.translate(-cen.getX(), -cen.getY(), 1);
        m.scale(isFlipH() ? -1 : 1, isFlipV() ? -1 : 1, 1);
        m.rotate((float) getAngle().getDegrees(), 1);
        m.translate(cen.getX(), cen.getY(), 1);
        return m;
    }

    /**
     * Scales position and size by sX and sY relative to the current center. The subclass override
     * calls this before it adjusts its own fields.
     */
    public void scaleBy(double sX, double sY)
    {
        AffineMatrix m = new AffineMatrix();
        PointF cen = getCenter().copy();
        m.translate(-cen.getX(), -cen.getY(), 1);
        m.scale((float) sX, (float) sY, 1);
        m.translate(cen.getX(), cen.getY(), 1);

        // Only the top-left point goes through the matrix; width and height are multiplied
        // directly below.
        setPosition(m.transformPoint(getPosition().copy()).copy());

        this.width *= sX;
        this.height *= sY;
    }

    /**
     * Moves only the position; size, flips and angle stay as they are.
     */
    public void translateBy(float dX, float dY)
    {
        this.x += dX;
        this.y += dY;
    }

    public TransformBox copy() {
        TransformBox ret = new TransformBox();
        copyInto(ret);
        return ret;
    }

    /**
     * The Angle is assigned by reference, so the copy and this box share one Angle object. All
     * other fields are primitives copied by value.
     */
    protected void copyInto(TransformBox other) {
        other.flipH = this.flipH;
        other.height = this.height;
        other.angle = this.angle;
        other.flipV = this.flipV;
        other.width = this.width;
        other.x = this.x;
        other.y = this.y;
    }

    public boolean isFlipH() {
        return flipH;
    }

    public void setFlipH(boolean flipH) {
        this.flipH = flipH;
    }

    public boolean isFlipV() {
        return flipV;
    }

    public void setFlipV(boolean flipV) {
        this.flipV = flipV;
    }

    public Angle getAngle() {
        return angle;
    }

    public void setAngle(Angle angle) {
        this.angle = angle;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public PointF getPosition() {
        return new PointF((float)getX(), (float)getY());
    }

    public void setPosition(PointF pt) {
        this.setX(pt.getX());
        this.setY(pt.getY());
    }

    public PdfRectangle getRect() {
        return new PdfRectangle((float)getX(), (float)getY(), (float)getWidth(), (float)getHeight());
    }

    /**
     * Half the width and height as a point; for example, 30x40 gives (15, 20).
     */
    public PointF getHalfSize() {
        return new PointF ((float)(getWidth() / 2), (float)(getHeight() / 2));
    }

    /**
     * Position plus half the size; for example, x 10, y 20 and size 30x40 give (25, 40).
     */
    public PointF getCenter()
    {
        return new PointF((float) (getX() + getWidth() / 2), (float)(getY() + getHeight() / 2));
    }

    /**
     * A plain box has no child frame, so its scale is always 1.
     */
    public float getScaleX()
    {
        return 1;
    }
    public float getScaleY()
    {
        return 1;
    }

    /**
     * Equal to x here; ScaledTransformBox measures it from its offset instead.
     */
    public double getLeft()
    {
        return getX();
    }
    public double getTop()
    {
        return getY();
    }
}
