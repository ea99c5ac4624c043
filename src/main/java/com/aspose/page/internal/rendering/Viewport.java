package com.aspose.page.internal.rendering;

import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.render4.ResourceResolver;
import com.aspose.page.internal.render4.ValueProvider;
import com.aspose.page.internal.resolve.EffectResolver;
import com.aspose.page.internal.resolve.GeometryFactory;

/**
 * The context an element is rendered in, as scaled renderers pass it on.
 */
public class Viewport extends RenderContext
{
    public Viewport(ValueProvider target, EffectResolver context, ResourceResolver canvas, GeometryFactory factory)
    {
        super(target, context, canvas, factory);
    }
}
