/*
 * Stores four Length fractions that move a rectangle's edges inward in proportion to its size. It
 * also gives value equality and hashing over those four fields. transform moves the left edge by
 * skewY times the width, the right edge by skewX times the width, the lower edge by scaleY times
 * the height, and the upper edge by scaleX times the height.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.reflection.TypeUtil;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.util.Length;

public class RelativeRect {
    private Length scaleX = new Length();
    private Length skewY = new Length();
    private Length skewX = new Length();
    private Length scaleY = new Length();

    public RelativeRect() {
        super();
    }

    /**
     * The parameter order skewY, scaleY, skewX, scaleX matches the left, bottom, right and top
     * edges in transform; each double goes through Length.fromUnits.
     */
    public RelativeRect(double skewY, double scaleY, double skewX, double scaleX) {
        this.scaleX = Length.fromUnits(scaleX);
        this.skewY = Length.fromUnits(skewY);
        this.skewX = Length.fromUnits(skewX);
        this.scaleY = Length.fromUnits(scaleY);
    }

    /**
     * Stores the given Length objects as they are, in the same parameter order as the double
     * constructor.
     */
    public RelativeRect(Length skewY, Length scaleY, Length skewX, Length scaleX) {
        this.scaleX = scaleX;
        this.skewY = skewY;
        this.skewX = skewX;
        this.scaleY = scaleY;
    }

    public boolean equalsMatrix(RelativeRect obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // Equal when all four fields match, in the same field order that hashCode uses.
        return ObjectUtils.equals(obj.scaleX, this.scaleX)
                && ObjectUtils.equals(obj.skewY, this.skewY)
                && ObjectUtils.equals(obj.skewX, this.skewX)
                && ObjectUtils.equals(obj.scaleY, this.scaleY);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // The runtime type must be exactly RelativeRect, so a subclass instance never equals a RelativeRect.
        if (ObjectUtils.getType(obj) != TypeUtil.classOf(RelativeRect.class)) {
            return false;
        }
        return equalsMatrix((RelativeRect) obj);
    }

    @Override
    public int hashCode() {
        // Each field hash is mixed as result * 397 ^ next, with the multiply done before the XOR
        // and a null field counting as 0. Example: field hashes 1, 2, 3 and 4 give 397^2 = 399,
        // then 158403^3 = 158400, then 62884800^4 = 62884804.
        int result = this.scaleX != null
                ? this.scaleX.hashCode()
                : 0;
        result = result * 397 ^ (this.skewY != null
                ? this.skewY.hashCode()
                : 0);
        result = result * 397 ^ (this.skewX != null
                ? this.skewX.hashCode()
                : 0);
        return result * 397 ^ (this.scaleY != null
                ? this.scaleY.hashCode()
                : 0);
    }

    public RelativeRect copy() {
        // The copy shares the four Length objects with the original rather than creating new ones.
        RelativeRect result = new RelativeRect();
        result.setScaleY(getScaleY());
        result.setScaleX(getScaleX());
        result.setSkewY(getSkewY());
        result.setSkewX(getSkewX());
        return result;
    }

    public PdfRectangle transform(PdfRectangle rect) {
        float w = rect.getWidth();
        float h = rect.getHeight();
        // Each fraction is taken of the full width or height, not of what remains. Example: with
        // width 100, skewY 0.1 moves left in by 10 and skewX 0.2 moves right in by 20. Fractions
        // whose sum on one axis is above 1 put left past right.
        float left = (float) (rect.getX() + w * getSkewY().getValue());
        float right = (float) (rect.getRight() - w * getSkewX().getValue());
        float bottom = (float) (rect.getY() + h * getScaleY().getValue());
        float top = (float) (rect.getBottom() - h * getScaleX().getValue());
        // PdfRectangle.of takes the edges in the order left, bottom, right, top.
        return PdfRectangle.of(left, bottom, right, top);
    }

    public Length getScaleX() {
        return scaleX;
    }

    public void setScaleX(Length value) {
        scaleX = value;
    }

    public Length getSkewY() {
        return skewY;
    }

    public void setSkewY(Length value) {
        skewY = value;
    }

    public Length getSkewX() {
        return skewX;
    }

    public void setSkewX(Length value) {
        skewX = value;
    }

    public Length getScaleY() {
        return scaleY;
    }

    public void setScaleY(Length value) {
        scaleY = value;
    }
}
