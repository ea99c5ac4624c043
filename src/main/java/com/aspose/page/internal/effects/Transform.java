/*
 * Effect parameter holding a rotation Angle and x and y scale Lengths, each default-constructed.
 * EffectApplier ignores this type. Its scale getters are unrelated to EffectApplier's getScaleX
 * and getScaleY, which read Luminance.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.util.Length;

public class Transform implements EffectParam {

    private Angle rotation = new Angle();
    private Length scaleX = new Length();
    private Length scaleY = new Length();

    public Angle getRotation() {
        return rotation;
    }

    public void setRotation(Angle rotation) {
        this.rotation = rotation;
    }

    public Length getScaleX() {
        return scaleX;
    }

    public void setScaleX(Length scaleX) {
        this.scaleX = scaleX;
    }

    public Length getScaleY() {
        return scaleY;
    }

    public void setScaleY(Length scaleY) {
        this.scaleY = scaleY;
    }
}
