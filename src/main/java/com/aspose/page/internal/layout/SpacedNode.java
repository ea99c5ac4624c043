/*
 * A composite node that leaves a fixed gap between consecutive children and counts it in height,
 * child positions and removal shifts. addText fills the node with lines wrapped to its content
 * width.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.drawing.Margins;
import com.aspose.page.internal.drawing.TextElement;
import com.aspose.page.internal.units.Color2;

import java.util.Iterator;

public class SpacedNode extends CompositeNode
{
	protected float spacing;

	public SpacedNode(float width, Margins margins, float spacing, LayoutContext context)
	{
		super(width, margins.copy(), context);
		this.spacing = spacing;
	}

	public void addText(String text)
	{
		TextElement[] textLines = this.context.getNodeFactory().splitText(text, this);
		for (TextElement line : textLines)
		{
			this.addChild(line);
		}
	}

	@Override
	public float getHeight()
	{
		// Example: three children 10 tall, margins 2 and 2 and spacing 4 give 34 + 8 = 42; an
		// empty node is 0, margins included.
		return this.size() > 0 ? super.getHeight() + spacing * (this.size() - 1) : 0;
	}

	@Override
	public LayoutElement addChild(LayoutElement item)
	{
		// After this call size() counts the new child, so the third child moves down by two gaps.
		LayoutElement element = super.addChild(item);
		// After the base class stacks the child, it is moved further down by the gaps above it.
		element.shiftVertically(spacing * (this.size() - 1));
		return element;
	}

	@Override
	public CompositeNode copy()
	{
		// Copies width, margins, spacing, location and border, but no children.
		SpacedNode node = new SpacedNode(width, getMargins().copy(), spacing, context);
		node.copyLocationTo(getLocation().copy());
		node.setBorderLocal(getBorder());
		return node;
	}

	@Override
	protected float getItemHeight(LayoutElement item)
	{
		// Adds one gap so that removeChild lifts later children by the item plus its gap.
		return item.getSize().getHeight() + spacing;
	}

	public void setStyle(Color2 color)
	{
		// Every child must be a TextElement, or the cast fails.
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			((TextElement) iterator.next()).setColor(color);
		}
	}

	@Override
	public Element2[] getShapes()
	{
		// text takes the colour of the left border edge
		if (getBorder() != null && !Color2.areEqual(getBorder().left,Color2.DEFAULT_COLOR))
		{
			Iterator iterator = iterator();
			while (iterator.hasNext())
			{
				((TextElement) iterator.next()).setColor(getBorder().left);
			}
		}
		return super.getShapes();
	}
}
