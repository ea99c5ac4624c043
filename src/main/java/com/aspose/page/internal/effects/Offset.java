/*
 * Effect parameter holding x and y as Length objects, each starting at 0.0. The setters replace
 * the objects. EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

public class Offset implements EffectParam {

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
}
