/*
 * Stacks layout elements along one column and tracks how much of its extent they use. Each element
 * is placed after the used extent. Every element except the first is flagged as wrapped when it
 * would pass the limit held in maxWidth.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.text.SpacingCalculator;

public class LineBox implements LineState
{
	/**
	 * Grows with each element's bottom bound, with spacing and with offsets; removeItem leaves it
	 * unchanged.
	 */
	private double usedWidth;
	private double maxWidth;

	private ObjectList<LayoutElement> items = new ObjectList<>();

	private double x;
	private double y;
	private double height;

	@Override
	public void placeItem(LayoutElement element, SpacingCalculator resolver)
	{
		Bounds bounds = resolver.transformRect(element.getBounds());

		// For example, a start of 100, 20 already used and a top bound of 5 put the element at
		// 125.
		element.setTop(height + usedWidth + bounds.getTop());
		element.setLeft(getY());

		// The first element never wraps, so even one larger than the box stays in it.
		if (items.size() == 0) 
		{
			element.setWrapped(false);
		} 
		else 
		{
			element.setWrapped(bounds.getTotal() + usedWidth > maxWidth);
		}

		usedWidth += bounds.getBottom();

		items.add(element);
	}

	@Override
	public void addSpacing(double spacing)
	{
		// Spacing before the first element is dropped; offsets always count.
		if (items.size() == 0) 
			return;

		usedWidth += spacing;
	}

	@Override
	public void addOffset(double offset)
	{
		usedWidth += offset;
	}
	
	@Override
	public void removeItem(LayoutElement element)
	{
		items.remove(element);
	}

	@Override
	public double getMaxWidth()
	{
		return maxWidth;
	}

	@Override
	public void setMaxWidth(double maxWidth)
	{
		this.maxWidth = maxWidth;
	}
	
	@Override
	public double getX()
	{
		return x;
	}
	
	@Override
	public void setX(double x)
	{
		this.x = x;
	}

	@Override
	public double getY()
	{
		return y;
	}
	
	@Override
	public void setY(double y)
	{
		this.y = y;
	}
	
	@Override
	public double getHeight()
	{
		return height;
	}

	@Override
	public void setHeight(double height)
	{
		this.height = height;
	}

	@Override
	public double getUsedWidth()
	{
		return usedWidth;
	}
	
	public void setRectangle(PdfRectangle rect)
	{
		setY(rect.getX());
		setHeight(rect.getY());
		setX(rect.getWidth());		
		setMaxWidth(rect.getHeight());
	}
	
	public PdfRectangle toRectangle()
	{
		return new PdfRectangle((float)getY(), (float)getHeight(), (float)getX(), (float)getMaxWidth());
	}
}
