/*
 * A fill with no state of its own. Both layout and measure ask the context's GeometryFactory for a
 * resolver built from that same context, then return the resolver's result for the same call.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.paint.Paint2;

public class PassThroughEffect extends FillBase {
    @Override
    public AbstractBrush layout(RenderContext context) {
        return context.getFactory()
                .createResolver(context)
                .layout(context);
    }

    /**
     * Does nothing, because this fill holds no paint that could change.
     */
    @Override
    public void applyPaint(Paint2 paint) {
    }

    @Override
    public FillBase copy() {
        // The class has no fields, so a new instance is a full copy.
        return new PassThroughEffect();
    }

    @Override
    public Color2 measure(RenderContext context) {
        return context.getFactory()
                .createResolver(context)
                .measure(context);
    }
}
