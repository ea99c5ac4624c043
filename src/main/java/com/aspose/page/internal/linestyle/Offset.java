/*
 * Holds an x and a y Length, both starting at zero; CustomDashStyle reads X as a dash length and Y
 * as the gap after it.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.util.Length;

public class Offset {
    private Length x = new Length(0.0);
    private Length y = new Length(0.0);

    public Length getX() {
        return x;
    }

    public void setX(Length x) {
        this.x = x;
    }

    public Length getY() {
        return y;
    }

    public void setY(Length y) {
        this.y = y;
    }

    /**
     * The copy refers to the same Length objects as this one.
     */
    public Offset copy() {
        Offset offset = new Offset();
        offset.setY(getY());
        offset.setX(getX());
        return offset;
    }
}
