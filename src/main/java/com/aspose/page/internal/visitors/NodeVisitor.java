package com.aspose.page.internal.visitors;

import com.aspose.page.internal.drawing.LayoutElement;

/**
 * Splits a node that does not fit into the height left in a box.
 */
public interface NodeVisitor
{
	/**
	 * Returns the part that fits into remainingHeight followed by the rest, or the source alone
	 * when nothing of it can be split off.
	 */
	LayoutElement[] split(float remainingHeight, LayoutElement source);
}
