/*
 * Tracks the accumulated transform data for one level of nested boxes: factors inherited from
 * parent groups, flip signs, a summed rotation and a composed matrix. derive builds a child level
 * from a parent in several steps. It moves and resizes a copy of the child box through the
 * parent's output matrix, sets the child's factors, prepares an output matrix for scaled groups,
 * and composes the parent's matrix with the child's. buildMatrix and computeDelta then turn a
 * level into the matrices handed out by the stack.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.codec2.AngleConverter;
import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.conversion.CastHelper;

public class TransformState {
    /**
     * These factors start at 1, so a root state leaves child sizes unchanged when a child is
     * derived from it.
     */
    private double translateX = 1;
    private double translateY = 1;
    private double scaleX = 1;
    private double scaleY = 1;
    /**
     * Stored in radians; buildMatrix converts it to degrees.
     */
    private double rotation;
    /**
     * The box as it was read. The target is a working copy that derive moves, scales and, for
     * scaled boxes, commits, while the source keeps its original values.
     */
    private TransformBox sourceBox;
    private TransformBox targetBox;
    /**
     * Child levels read this in applyPosition to move their box centers.
     */
    private AffineMatrix outputMatrix = new AffineMatrix();
    private AffineMatrix matrix = new AffineMatrix();

    public TransformState() {
        this(new TransformBox());
    }

    /**
     * The target is a copy, so moving and committing it during derive never alters the source box.
     */
    private TransformState(TransformBox transform) {
        setSourceBox(transform);
        setTargetBox(transform.copy());
    }

    /**
     * Maps the target center through the composed matrix and shifts by its distance from the
     * source center. It then shifts by the source center minus half size, which is the source
     * box's (x, y).
     */
    public AffineMatrix computeDelta() {
        PointF oldCenter = getSourceBox().getCenter().copy();
        PointF newCenter = getTargetBox().getCenter().copy();

        AffineMatrix tf = getMatrix();
        PointF ptTfDelta = tf.transformPoint(newCenter.copy());
        ptTfDelta.copyTo(newCenter);

        AffineMatrix matDelta = new AffineMatrix();
        matDelta.translate(newCenter.getX() - oldCenter.getX(), newCenter.getY() - oldCenter.getY());

        float x = getSourceBox().getHalfSize().getX();
        float y = getSourceBox().getHalfSize().getY();
        matDelta.translate(oldCenter.getX() - x, oldCenter.getY() - y);

        return matDelta;
    }

    /**
     * Pivots on the source half size rather than the center, so the pivot is relative to the box
     * origin. The inherited factors, flip signs and rotation are applied between the two shifts.
     */
    public AffineMatrix buildMatrix()
    {
        AffineMatrix m = new AffineMatrix();
        float x = getSourceBox().getHalfSize().getX();
        float y = getSourceBox().getHalfSize().getY();
        m.translate(-x, -y, 1);
        m.scale((float) getTranslateX(), (float) getTranslateY(), 1);
        m.scale((float) getScaleX(), (float) getScaleY(), 1);
        m.rotate((float) AngleConverter.toDegrees(getRotation()), 1);
        m.translate(x, y, 1);
        return m;
    }

    // Derives the state for a nested box.
    public TransformState derive(TransformBox sourceBox)
    {
        // The steps must run in this order because each reads what the one before it wrote.
        // applyPosition uses the parent's output matrix and factors, and alignScaled needs the
        // factors set by applyTranslation. inheritFrom builds its matrix from the target box after
        // it has been moved.
        TransformState state = new TransformState(sourceBox);
        state.applyPosition(this);
        state.applyTranslation(this);
        state.alignScaled();
        state.inheritFrom(this);
        return state;
    }

    /// Takes over the parent's factors, swapped for vertical rotations.
    private void applyTranslation(TransformState parent)
    {
        // For boxes rotated into the vertical ranges, the box's axes lie across the parent's, so
        // the parent's x factor feeds y and the parent's y factor feeds x.
        if (isVertical(getSourceBox().getAngle()))
        {
            setTranslateX(parent.getTranslateY() * getSourceBox().getScaleX());
            setTranslateY(parent.getTranslateX() * getSourceBox().getScaleY());
        }
        else
        {
            // getScaleX is 1 for a plain box and size over base extent for a scaled one. For
            // example, parent factors (2, 3) with a scaled box of ratio (0.5, 1) give (1, 3).
            setTranslateX(parent.getTranslateX() * getSourceBox().getScaleX());
            setTranslateY(parent.getTranslateY() * getSourceBox().getScaleY());
        }
    }

    /// Transformation of the target box.
    private void applyPosition(TransformState parent) {
        // The target center is moved to where the parent's output matrix sends it, without
        // changing its size, before any scaling happens.
        PointF cen1 = getTargetBox().getCenter().copy();
        PointF cen2 = parent.getOutputMatrix().transformPoint(cen1.copy()).copy();
        getTargetBox().translateBy((float) (cen2.getX() - cen1.getX()), (float) (cen2.getY() - cen1.getY()));

        // Resizes the moved target by the parent's factors, swapped for vertical boxes in the same
        // way as in applyTranslation.
        if (isVertical(getSourceBox().getAngle())) getTargetBox().scaleBy(parent.getTranslateY(), parent.getTranslateX());
        else getTargetBox().scaleBy(parent.getTranslateX(), parent.getTranslateY());
    }

    private void inheritFrom(TransformState parent) {
        // Uses the target box after applyPosition has moved and resized it.
        AffineMatrix myMatrix  = getTargetBox().buildMatrix();
        // Multiplies into a copy, so the parent's own matrix stays unchanged.
        setMatrix(parent.getMatrix().copy());
        getMatrix().multiply(myMatrix, 0);

        // Angles add up level by level in radians.
        setRotation(parent.getRotation() + getSourceBox().getAngle().getRadians());
        // Each flip along the path negates the sign, so two nested horizontal flips cancel out.
        setScaleX(parent.getScaleX() * (getSourceBox().isFlipH() ? -1 : 1));
        setScaleY(parent.getScaleY() * (getSourceBox().isFlipV() ? -1 : 1));
    }

    /// Scaled group transformation.
    private void alignScaled() {
        // Plain boxes return here and keep the default output matrix.
        ScaledTransformBox tr = CastHelper.tryCast(getTargetBox(), ScaledTransformBox.class);
        if (tr == null) return;

        // The target was copied from the source, so when the target is a ScaledTransformBox the
        // source is one too.
        ScaledTransformBox inner = (ScaledTransformBox) getSourceBox();
        // applyPosition has already scaled the target's offset and base extent, so this measures
        // how far its child-frame center has moved from the source's.
        float dx = tr.getBaseCenter().getX() - inner.getBaseCenter().getX();
        float dy = tr.getBaseCenter().getY() - inner.getBaseCenter().getY();

        // Matrix for changing sizes and coordinates within the container.
        setOutputMatrix(tr.buildScaleMatrix(getTranslateX(), getTranslateY()));
        getOutputMatrix().translate(dx, dy, 0);

        // Committing comes last so that the output matrix above is built from the old child frame.
        // From here on the target's scale is 1 and its left and top are 0.
        tr.commitDimensions();
    }

    /**
     * True for degrees in [45, 135) or [225, 315). For example, 90 gives true, while 135 and 315
     * give false.
     */
    public static boolean isVertical(Angle angle) {
        double a = angle.getDegrees();
        return (a >= 45 && a < 135) || (a >= 225 && a < 315);
    }

    public double getTranslateX() {
        return translateX;
    }

    public void setTranslateX(double translateX) {
        this.translateX = translateX;
    }

    public double getTranslateY() {
        return translateY;
    }

    public void setTranslateY(double translateY) {
        this.translateY = translateY;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public TransformBox getSourceBox() {
        // Created lazily, so this getter never returns null.
        if (sourceBox == null) {
            sourceBox = new TransformBox();
        }
        return sourceBox;
    }

    public void setSourceBox(TransformBox sourceBox) {
        this.sourceBox = sourceBox;
    }

    public TransformBox getTargetBox() {
        if (targetBox == null) {
            targetBox = new TransformBox();
        }
        return targetBox;
    }

    public void setTargetBox(TransformBox targetBox) {
        this.targetBox = targetBox;
    }

    public AffineMatrix getOutputMatrix() {
        return outputMatrix;
    }

    public void setOutputMatrix(AffineMatrix outputMatrix) {
        this.outputMatrix = outputMatrix;
    }

    public AffineMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(AffineMatrix matrix) {
        this.matrix = matrix;
    }
}
