/*
 * Effect parameter wrapping one Length value, starting at 0.0; EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.util.Length;

public class Brightness implements EffectParam {

    private Length value = new Length(0.0);

    public Length getValue() {
        return value;
    }

    public void setValue(Length value) {
        this.value = value;
    }
}
