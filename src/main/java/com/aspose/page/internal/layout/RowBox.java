/*
 * A table cell: a block element built with the given margins and a width the caller computes.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.drawing.BlockElement;
import com.aspose.page.internal.drawing.Margins;

public class RowBox extends BlockElement
{
    public RowBox(float width, Margins margins, LayoutContext context)
    {
        super(width, margins.copy(), context);
    }
}
