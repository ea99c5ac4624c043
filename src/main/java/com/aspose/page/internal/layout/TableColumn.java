/*
 * Stacks table rows, each created by the factory with this column's count and sized to its content
 * width.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.drawing.Margins;

public class TableColumn extends CompositeNode
{
	protected int column;

	public TableColumn(float width, Margins margins, int columnCount, LayoutContext context)
	{
		super(width, margins.copy(), context);
		this.column = columnCount;
	}

	public TableRow addRow()
	{
		TableRow row = context.getNodeFactory().createRow(column, this);
		addChild(row);
		return row;
	}

	@Override
	public CompositeNode copy()
	{
		// Copies width, margins, count and location; the rows are not copied.
		TableColumn column = new TableColumn(super.width, getMargins().copy(), this.column, context);
		column.copyLocationTo(getLocation().copy());
		return column;
	}

}
