package com.aspose.page.internal.visitors;

import com.aspose.page.internal.drawing.BlockElement;
import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.layout.OverflowHandler;

/**
 * Splits a block between its children; the child that crosses the box end is split in turn.
 */
public class BlockVisitor extends DefaultVisitor
{
	public BlockVisitor(OverflowHandler handler)
	{
		super(handler);
	}

	@Override
	public LayoutElement[] split(float remainingHeight, LayoutElement source)
	{
		return splitChildren(remainingHeight, (BlockElement) source, true);
	}
}
