package com.aspose.page.internal.resolve;

import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.linestyle.RenderableStyle;

/**
 * Creates the default line style and the default effect node for a render context.
 */
public interface GeometryFactory {
    RenderableStyle create(RenderContext context);

    FillBase createResolver(RenderContext context);
}
