package com.aspose.page.internal.drawing;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;

/**
 * One entry of a list box field: the drawn content of the entry (a group holding its text), where
 * it lies on the page, its size and whether it is selected.
 */
public class ListItem
{
    private final ElementGroup2 content;
    private final PointF position;
    private final SizeF size;
    private final boolean selected;

    public ListItem(ElementGroup2 content, PointF position, SizeF size, boolean selected)
    {
        this.content = content;
        this.position = position.copy();
        this.size = size.copy();
        this.selected = selected;
    }

    public ElementGroup2 getContent()
    {
        return content;
    }

    public boolean hasContent()
    {
        return content != null;
    }

    public PointF getPosition()
    {
        return position;
    }

    public SizeF getSize()
    {
        return size;
    }

    /** The area of the entry: its position and size. */
    public PdfRectangle getBounds()
    {
        return new PdfRectangle(position.getX(), position.getY(), size.getWidth(), size.getHeight());
    }

    public boolean isSelected()
    {
        return selected;
    }
}
