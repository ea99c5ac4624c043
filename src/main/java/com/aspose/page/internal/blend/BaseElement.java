/*
 * Holds the common state of a drawable element: stroke width, label, a transform point, visibility
 * and clip flags, a comment, and optional clip and content groups. Subclasses supply toNode.
 * setClip keeps the clipped flag in step with the clip group, and dispose releases the clip group
 * before the inherited disposal.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.Internal;

@Internal
public abstract class BaseElement extends Element2 {
    private float strokeWidth;
    private String label;
    /**
     * The element keeps this same PointF instance for its whole life: the constructor and
     * applyTransform write into it with copyTo instead of replacing the reference, and
     * getTransform hands out this live object.
     */
    private PointF transform = PointF.EMPTY.copy();
    private boolean visible2 = true;
    private String comment = "";
    private ElementGroup2 clip = null;
    private ElementGroup2 content = null;
    private boolean clipped = false;
    private static final boolean DEFAULT_ENABLED = true;
    public static final float DEFAULT_FACTOR = 1.75F;

    protected BaseElement(PointF transform, String label) {
        transform.copyTo(this.transform);
        this.label = label;
    }

    /**
     * Leaves the label null and the stroke width zero.
     */
    protected BaseElement() {
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(float value) {
        this.strokeWidth = value;
    }

    public PointF getTransform() {
        return this.transform;
    }

    public void applyTransform(PointF t) {
        t.copyTo(this.transform);
    }

    public abstract PdfRectangle toNode();

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public boolean isVisible2() {
        return this.visible2;
    }

    public void setVisible2(boolean newVal) {
        this.visible2 = newVal;
    }

    public boolean isClipped() {
        return this.clipped;
    }

    /**
     * Sets only the flag; a later setClip call recomputes it from the clip group and overrides
     * this value.
     */
    public void setClipped(boolean value) {
        this.clipped = value;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public ElementGroup2 getClip() {
        return this.clip;
    }

    /** The drawn appearance that came with the element, or null. */
    public ElementGroup2 getContent() {
        return this.content;
    }

    public void setContent(ElementGroup2 value) {
        this.content = value;
    }

    public boolean hasContent() {
        return this.content != null;
    }

    public void setClip(ElementGroup2 sub) {
        this.clip = sub;
        // A null clip clears the flag and any other group sets it.
        this.clipped = this.clip != null;
    }

    @Override
    void dispose() {
        // A repeated call does nothing once the inherited disposed flag is set; the clip group is
        // disposed before the base disposal runs.
        if (!this.disposed) {
            if (this.clip != null) {
                this.clip.dispose();
            }

            super.dispose();
        }
    }
}
