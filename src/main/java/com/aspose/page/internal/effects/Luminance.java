package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

/**
 * EffectApplier maps each coordinate from [-1, 1] to [0, 1]. Without a Luminance it uses 0.5.
 */
public class Luminance implements EffectParam {

    private Length x = new Length();

    private Length y = new Length();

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
