package com.aspose.page.internal.font2;

/**
 * A position in the items of a glyph shape.
 */
class ShapeCursor
{
    private final ItemList shape;

    public ShapeCursor(ItemList shape)
    {
        this.shape = shape;
    }
}
