package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.paint.Paint2;

/**
 * Resolves the fill paint and the outline paint for an element.
 */
public abstract interface ColorReader
{
    public abstract Paint2 readColorChoice(TagReader element);
    
    public abstract Paint2 readColor(TagReader element);
}
