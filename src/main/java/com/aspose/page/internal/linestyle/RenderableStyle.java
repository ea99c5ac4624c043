/*
 * A line style that can produce a Pen for a render context and copy itself.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.units.Pen;

public interface RenderableStyle {
    Pen buildFormat(RenderContext context);

    RenderableStyle copy();
}
