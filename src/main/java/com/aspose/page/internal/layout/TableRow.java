/*
 * Lays its children side by side instead of stacking them, and reports the tallest child as its
 * height.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.drawing.Margins;
import com.aspose.page.internal.geometry2.PointF;

public class TableRow extends CompositeNode
{
	/**
	 * The column count that createRow passes in; createCellBox divides by it.
	 */
	private final int columnCount;

	public int getColumnCount()
	{
		return columnCount;
	}

	public TableRow(float width, Margins margins, int columnCount, LayoutContext context)
	{
		super(width, margins.copy(), context);
		this.columnCount = columnCount;
	}

	public RowBox addBox()
	{
		RowBox box = this.context.getNodeFactory().createCellBox(this);
		addChild(box);
		return box;
	}

	@Override
	public LayoutElement addChild(LayoutElement item)
	{
		// x is read before super.addChild so the width sum excludes the new cell; with cells 100
		// wide, the third starts 200 right of the content left. This position then replaces the
		// stacked position the base class set.
		float x = getContentBounds().getX() + getChildrenWidth();
		LayoutElement result = super.addChild(item);
		result.copyLocationTo(new PointF(x, getContentBounds().getY()).copy());
		return result;
	}

	@Override
	public float getHeight()
	{
		// Uses the tallest child only and adds no margins; e.g. cells 12 and 30 give 30.
		float height = 0;
		for (LayoutElement child : this)
		{
			height = child.getSize().getHeight() > height ? child.getSize().getHeight() : height;
		}
		return height;
	}

}
