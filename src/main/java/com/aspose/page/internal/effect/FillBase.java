package com.aspose.page.internal.effect;

import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;

/**
 * Base for the DrawingML fills. layout falls back to AbstractBrush.createDefault() unless a subclass
 * overrides it.
 */
public abstract class FillBase implements PaintConsumer {

    public AbstractBrush layout(RenderContext context) {
        return AbstractBrush.createDefault();
    }

    @Override
    public abstract void applyPaint(Paint2 paint);

    public abstract FillBase copy();

    public abstract Color2 measure(RenderContext context);
}
