package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.paint.Paint2;

/**
 * Resolves the fill paint and the outline paint for an element.
 */
public abstract interface FillResolver
{
    public abstract Paint2 resolveFill(TagReader element);
    
    public abstract Paint2 resolveOutline(TagReader element);
}
