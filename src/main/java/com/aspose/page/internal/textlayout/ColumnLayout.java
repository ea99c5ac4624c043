/*
 * Splits a text area, after its insets, into side-by-side columns of equal width and fills them in
 * order with layout elements. layout must run first, since it creates the LineBox columns that
 * every other method reads. Elements go into the current column. An element flagged as wrapped
 * moves on to the next column, while the last column keeps whatever lands in it.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.text.SpacingCalculator;
import com.aspose.page.internal.textmodel.BodyProperties;

public class ColumnLayout implements Layouter
{
	private final LayoutFactory factory;
	private PdfRectangle bounds = new PdfRectangle();
	private LineBox[] columns;
	/**
	 * Index of the column that receives elements; it only moves forward, and only in placeItem.
	 */
	private int currentColumnIndex;
	
	public ColumnLayout(LayoutFactory factory)
	{
		this.factory = factory;
	}

	public void layout(BodyProperties settings, PdfRectangle area)
	{
		settings.getInsets()
			.sizeTo(area)
			.copyTo(bounds);

		int colCount = settings.getColumnCount(); 
		
		// A column count of 0 means a single column.
		if (colCount == 0)
			colCount = 1;

		double offset = settings.getColumnSpacing();
		// Spacing sits only between columns. For example, a width of 300, spacing of 30 and 3
		// columns give (300 - 60) / 3 = 80, with lefts at x, x + 110 and x + 220.
		double colWidth = (bounds.getWidth() - offset * (colCount - 1)) / colCount;

		columns = new LineBox[colCount];

		for (int i = 0; i < colCount; i++) 
		{
			LineBox column = new LineBox(); 
			
			// A LineBox keeps the column width as x, its left as y, its top as height and its
			// height as maxWidth, and fills it downwards.
			column.setMaxWidth(bounds.getHeight());
			column.setX(colWidth);
			column.setY(bounds.getX() + (colWidth + offset) * i);
			column.setHeight(bounds.getY());

			columns[i] = column;
		}
	}

	@Override
	public void placeItem(LayoutElement element, SpacingCalculator resolver) 
	{
		if (getCurrentColumn() == null)
			return; 
		
		getCurrentColumn().placeItem(element, resolver);

		// element wrapped: move it to the next column, if there is one
		if (element.isBreakAfter() && currentColumnIndex < columns.length - 1) 
		{
			// The element is taken out and placed again in the next column, which may in turn pass
			// it on.
			getCurrentColumn().removeItem(element);
			currentColumnIndex++;
			placeItem(element, resolver);
		}
	}

	@Override
	public void addSpacing(double spacing)
	{
		if (getCurrentColumn() == null)
			return; 
		
		getCurrentColumn().addSpacing(spacing);
	}
	
	@Override
	public void addOffset(double offset)
	{
		if (getCurrentColumn() == null)
			return; 
		
		getCurrentColumn().addOffset(offset);
	}
	
	@Override
	public double getMaxWidth()
	{
		double max = 0;

		// The largest filled extent across the columns, or 0 while all are empty.
		for (LineBox column : columns) 
		{
			if (max < column.getUsedWidth())
				max = column.getUsedWidth();
		}

		return max;
	}

	@Override
	public double getLeft()
	{
		// By the mapping in layout, this is the column width.
		return columns[0].getX();
	}
	
	@Override
	public double getTop()
	{
		// By the same mapping, this is the column height.
		return columns[0].getMaxWidth();
	}
	
	public LineBox[] getColumns()
	{
		return columns;
	}
	
	private LineBox getCurrentColumn()
	{
		if (currentColumnIndex >= columns.length)
			return null;
		
		return columns[currentColumnIndex];
	}
}
