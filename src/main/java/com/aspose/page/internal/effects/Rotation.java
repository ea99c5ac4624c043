/*
 * Effect parameter wrapping one angle Length, starting at 0.0; EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

public class Rotation implements EffectParam {

    private Length angle = new Length(0.0);

    public Length getAngle() {
        return angle;
    }

    public void setAngle(Length angle) {
        this.angle = angle;
    }
}
