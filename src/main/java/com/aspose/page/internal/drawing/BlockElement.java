/*
 * A composite layout node with a width fixed at construction and a height taken from the composite
 * base. Its children are built by the context's node factory and appended in call order. The
 * constructor and both add methods pass on a copy of the margins they get, so later edits to the
 * caller's Margins do not reach the node.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.layout.CompositeNode;
import com.aspose.page.internal.layout.LayoutContext;
import com.aspose.page.internal.layout.SpacedNode;

public class BlockElement extends CompositeNode
{
    @Override
    public SizeF getSize()
    {
        return new SizeF(this.width, this.getHeight());
    }

    public BlockElement(float width, Margins margins, LayoutContext context)
    {
        super(width, margins.copy(), context);
    }

    public SpacedNode addElement(float width, Margins margins)
    {
        SpacedNode textElement = this.context.getNodeFactory().createNode(
                margins.copy(),
                width,
                this);
        this.addChild(textElement);
        return textElement;
    }

    public ImageElement addImage(ImageBase image, Margins margins)
    {
        ImageElement imageElement = this.context.getNodeFactory().createImageElement(
                image,
                margins.copy());
        this.addChild(imageElement);
        return imageElement;
    }

    @Override
    public CompositeNode copy()
    {
        // The copy takes the width, margins, location and border, and adds no children here.
        BlockElement block = new BlockElement(this.width,
            this.getMargins().copy(),
            this.context);
        block.copyLocationTo(this.getLocation().copy());
        if (this.getBorder() != null)
            block.setBorderLocal(this.getBorder());
        return block;
    }
}
