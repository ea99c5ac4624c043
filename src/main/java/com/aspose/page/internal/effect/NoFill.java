/*
 * Represents an absent fill; layout is inherited from FillBase and so gives
 * AbstractBrush.createDefault().
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.paint.Paint2;

/**
 * Fill that ignores paint and always measures Color2.EMPTY.
 */
public class NoFill extends FillBase {
    @Override
    public void applyPaint(Paint2 paint) {
    }

    @Override
    public FillBase copy() {
        // With no fields, a new instance is a complete copy.
        return new NoFill();
    }

    @Override
    public Color2 measure(RenderContext context) {
        return Color2.EMPTY;
    }
}
