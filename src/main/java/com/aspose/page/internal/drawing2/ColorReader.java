package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.paint.Paint2;

/**
 * Reads DrawingML colors into paints: readColor the color element the reader is on,
 * readColorChoice the color among the children of the element it is on.
 */
public abstract interface ColorReader
{
    public abstract Paint2 readColorChoice(TagReader element);
    
    public abstract Paint2 readColor(TagReader element);
}
