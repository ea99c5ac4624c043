/*
 * Keeps pending nodes in order and turns them into lines: nextLine fills a fresh box from the head
 * until a node does not fit.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.collections.ElementQueue;
import com.aspose.page.internal.drawing.GroupElement;
import com.aspose.page.internal.markers.Filler;

public class NodeQueue
{
	protected ElementQueue<Element2> pending = new ElementQueue<Element2>();
	protected LayoutContext context;

	public NodeQueue(LayoutContext context)
	{
		this.context = context;
	}

	public void add(Element2 node)
	{
		pending.add(node);
	}
	
	public boolean isEmpty()
	{
		return pending.size() == 0;
	}

	public com.aspose.page.internal.layout.Element2 poll()
	{
		return pending.poll();
	}

	public GroupElement nextLine()
	{
		GroupElement line = context.getLastBox();
		OverflowHandler overflow = context.getOverflow();
		// A node is polled only after fitOverflow has placed it or swapped it for split parts; a
		// Filler left at the head is then dropped.
		while (pending.size() > 0 && overflow.fitOverflow(line, pending.peek()))
		{
			poll();
		}
		if (pending.size() > 0 && (pending.peek() instanceof Filler))
		{
			poll();
		}
		return line.size() > 0 ? line : null;
	}
}
