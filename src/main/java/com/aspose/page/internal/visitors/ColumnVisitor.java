package com.aspose.page.internal.visitors;

import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.layout.OverflowHandler;
import com.aspose.page.internal.layout.TableColumn;

/**
 * Splits a table between its rows; a row is never split.
 */
public class ColumnVisitor extends DefaultVisitor
{
	public ColumnVisitor(OverflowHandler handler)
	{
		super(handler);
	}

	@Override
	public LayoutElement[] split(float remainingHeight, LayoutElement source)
	{
		return splitChildren(remainingHeight, (TableColumn) source, false);
	}
}
