package com.aspose.page.internal.visitors;

import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.layout.CompositeNode;
import com.aspose.page.internal.layout.OverflowHandler;

/**
 * Leaves a node whole: lines, images and rows are never split.
 */
public class DefaultVisitor implements NodeVisitor
{
	protected final OverflowHandler handler;

	public DefaultVisitor(OverflowHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public LayoutElement[] split(float remainingHeight, LayoutElement source)
	{
		return new LayoutElement[] { source };
	}

	/**
	 * Moves the leading children that fit into remainingHeight into a copy of source and the
	 * others into a second copy. With splitChild the first child that does not fit is itself
	 * split by its own visitor, its first part closing the first copy.
	 */
	protected LayoutElement[] splitChildren(float remainingHeight, CompositeNode source, boolean splitChild)
	{
		CompositeNode first = source.copy();
		CompositeNode second = source.copy();
		int count = source.size();
		int i = 0;
		for (; i < count; i++)
		{
			LayoutElement child = source.getChild(i);
			first.addChild(child);
			if (first.getSize().getHeight() <= remainingHeight)
			{
				continue;
			}
			first.removeChild(first.size() - 1);
			if (splitChild)
			{
				float left = remainingHeight - (first.size() > 0 ? first.getSize().getHeight() : first.getMargins().top + first.getMargins().bottom);
				LayoutElement[] parts = handler.createVisitor(child).split(left, child);
				if (parts.length > 1)
				{
					first.addChild(parts[0]);
					child = parts[1];
				}
			}
			second.addChild(child);
			i++;
			break;
		}
		for (; i < count; i++)
		{
			second.addChild(source.getChild(i));
		}
		// Nothing split off, or nothing left over: the node stays whole.
		if (first.size() == 0 || second.size() == 0)
		{
			return new LayoutElement[] { source };
		}
		return new LayoutElement[] { first, second };
	}
}
