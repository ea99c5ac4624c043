package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

/**
 * EffectApplier only checks whether a BiLevel is present, which selects mode 2; it never reads the
 * color.
 */
public class BiLevel implements EffectParam {

    private Length color = new Length();

    public Length getColor() {
        return color;
    }

    public void setColor(Length color) {
        this.color = color;
    }
}
