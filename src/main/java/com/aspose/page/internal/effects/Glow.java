/*
 * Effect parameter carrying one color paint, null until set; EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.paint.Paint2;

public class Glow implements EffectParam {

    private Paint2 color;

    public Paint2 getColor() {
        return color;
    }

    public void setColor(Paint2 color) {
        this.color = color;
    }
}
