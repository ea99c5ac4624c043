/*
 * Effect parameter carrying one paint in its path field, null until set; EffectApplier ignores
 * this type.
 */
package com.aspose.page.internal.effects;

import com.aspose.page.internal.paint.Paint2;

public class Outline implements EffectParam {

    private Paint2 path;

    public Paint2 getPath() {
        return path;
    }

    public void setPath(Paint2 path) {
        this.path = path;
    }
}
