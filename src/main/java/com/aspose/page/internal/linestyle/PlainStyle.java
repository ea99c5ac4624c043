/*
 * Has no state of its own: it builds the pen from whatever style the context's factory creates,
 * and copy returns a new instance.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.units.Pen;

public class PlainStyle implements RenderableStyle {

    @Override
    public Pen buildFormat(RenderContext context) {
        return context.getFactory().create(context).buildFormat(context);
    }

    @Override
    public RenderableStyle copy() {
        return new PlainStyle();
    }
}
