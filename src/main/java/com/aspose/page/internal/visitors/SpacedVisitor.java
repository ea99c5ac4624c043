/*
 * Hands a spaced node to the child-splitting routine it shares with the other visitors in
 * DefaultVisitor.
 */
package com.aspose.page.internal.visitors;

import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.layout.OverflowHandler;
import com.aspose.page.internal.layout.SpacedNode;

/**
 * Splits a spaced node between its lines.
 */
public class SpacedVisitor extends DefaultVisitor
{
	public SpacedVisitor(OverflowHandler handler)
	{
		super(handler);
	}

	@Override
	public LayoutElement[] split(float remainingHeight, LayoutElement source)
	{
		// With false no child is split: the first one that overflows remainingHeight starts the
		// second part whole, and a source that is not a SpacedNode fails the cast.
		return splitChildren(remainingHeight, (SpacedNode) source, false);
	}
}
