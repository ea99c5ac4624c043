package com.aspose.page.internal.effect;

import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.MeasureUnit;

/**
 * Base for filter nodes. layout falls back to MeasureUnit.createDefault() unless a subclass
 * overrides it.
 */
public abstract class FillBase implements PaintConsumer {

    public MeasureUnit layout(RenderContext context) {
        return MeasureUnit.createDefault();
    }

    @Override
    public abstract void applyPaint(Paint2 paint);

    public abstract FillBase copy();

    public abstract Color2 measure(RenderContext context);
}
