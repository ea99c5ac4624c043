/*
 * Effect parameter carrying one paint, null until set; EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.paint.Paint2;

public class Fill implements EffectParam {

    private Paint2 paint;

    public Paint2 getPaint() {
        return paint;
    }

    public void setPaint(Paint2 paint) {
        this.paint = paint;
    }
}
