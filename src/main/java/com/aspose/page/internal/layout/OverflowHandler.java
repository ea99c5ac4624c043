/*
 * Fills one box with queued nodes; NodeQueue.nextLine calls it for the node at the head of the
 * queue. A node that fits whole is added to the box. Otherwise a visitor chosen by node type tries
 * to split it at the remaining height, and a successful split puts the two parts into the queue in
 * the node's place.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.drawing.BlockElement;
import com.aspose.page.internal.drawing.GroupElement;
import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.visitors.BlockVisitor;
import com.aspose.page.internal.visitors.ColumnVisitor;
import com.aspose.page.internal.visitors.DefaultVisitor;
import com.aspose.page.internal.visitors.NodeVisitor;
import com.aspose.page.internal.visitors.SpacedVisitor;
import com.aspose.page.internal.markers.EmptyElement;
import com.aspose.page.internal.collections.ObjectList;

/**
 * Places queued nodes into a box, splitting a node when it does not fit.
 */
public class OverflowHandler
{
	private LayoutContext context;

	protected LayoutContext getContext()
	{
		return context;
	}

	public void setContext(LayoutContext context)
	{
		this.context = context;
	}

	public boolean fitOverflow(GroupElement root, Element2 node)
	{
		if (node instanceof EmptyElement)
		{
			return false;
		}

		LayoutElement source = (LayoutElement) node;
		// Takes more only while root.getHeight is below its size height; e.g. 100 and 70 leave 30
		// for this node.
		if (root.getHeight() < root.getSize().getHeight())
		{
			float remainingHeight = root.getSize().getHeight() - root.getHeight();

			// the whole item fits into the remaining space
			if (remainingHeight >= source.getSize().getHeight())
			{
				// Moved down by the height already stacked before the box adds it.
				source.shiftVertically(root.getChildrenHeight());
				root.addChild(source);
				return true;
			}
			return splitItem(source, remainingHeight);
		}
		return false;
	}

	protected boolean splitItem(LayoutElement source, float remainingBoxHeight)
	{
		NodeVisitor visitor = createVisitor(source);
		LayoutElement[] split = visitor.split(remainingBoxHeight, source);
		// Fewer than two parts means the node cannot be split here, so nextLine ends the line.
		if (split.length > 1)
		{
			enqueueSplit(split);
			return true;
		}
		return false;
	}

	protected void enqueueSplit(LayoutElement[] split)
	{
		// rebuild the queue: head item, both split parts, then the remaining items
		ObjectList<Element2> overflow = new ObjectList<Element2>();
		// The head, still the node being split, is put back first because nextLine polls once
		// after this returns true, which leaves the two parts at the front.
		overflow.add(getContext().getNodeQueue().poll());
		overflow.add(split[0]);
		overflow.add(split[1]);
		while (!getContext().getNodeQueue().isEmpty())
		{
			overflow.add(getContext().getNodeQueue().poll());
		}
		for (Element2 line : overflow)
		{
			getContext().getNodeQueue().add(line);
		}
	}

	/**
	 * Checks BlockElement before SpacedNode and TableColumn; anything else gets the default
	 * visitor.
	 */
	public NodeVisitor createVisitor(LayoutElement node)
	{
		if (node instanceof BlockElement)
		{
			return new BlockVisitor(this);
		}
		else if (node instanceof SpacedNode)
		{
			return new SpacedVisitor(this);
		}
		else if (node instanceof TableColumn)
		{
			return new ColumnVisitor(this);
		}
		return new DefaultVisitor(this);
	}
}
