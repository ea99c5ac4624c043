/*
 * Models a square check box element that stores a checked flag and one edge length, and hands
 * itself unchanged to both visitor kinds. Its bounds come from toNode, which pairs a copy of the
 * element's transform point with a size-by-size box. Several accessors read the same state under
 * second names.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;

import java.awt.geom.Point2D;

@Internal
public class CheckBoxField extends BaseElement {

    private boolean checked;

    private float size;

    public CheckBoxField(final PointF location, final String label, final float size) {
        // The location is copied, so later changes to the caller's point don't move the element.
        super(location.copy(), label);
        this.size = size;
    }

    public CheckBoxField(final Point2D.Float point, final String label, final float size) {
        this(PointF.fromPoint2D(point), label, size);
    }

    public CheckBoxField() {
    }

    @Override
    public void accept(final EmptyVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void accept(final com.aspose.page.internal.render2.PageRenderer renderer) {
        renderer.visit(this);
    }

    @Override
    public Element2 resolve(final TypeInfo type) {
        return this;
    }

    @Override
    public PdfRectangle toNode() {
        // Width and height both use size, so a size of 10 yields a 10 by 10 rectangle at a fresh
        // copy of the transform point.
        return new PdfRectangle(this.getTransform().copy(), new SizeF(this.getSize(), this.getSize()));
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    public float getSize() {
        return this.size;
    }

    public void setSize(final float size) {
        this.size = size;
    }

    /**
     * Returns the same value as getSize.
     */
    public float getBoxSize() {
        return this.size;
    }

    public PointF getPosition() {
        return getTransform();
    }

    public PdfRectangle getBounds() {
        // Each call builds a new rectangle through toNode.
        return toNode();
    }

    public float getBorderWidth() {
        return getStrokeWidth();
    }
}
