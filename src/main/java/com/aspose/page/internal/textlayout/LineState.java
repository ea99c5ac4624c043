/*
 * State of a box that receives layout elements: its position fields, a limit and the used extent,
 * plus placement, spacing, offset and removal.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.text.SpacingCalculator;

public interface LineState 
{
	void placeItem(LayoutElement element, SpacingCalculator resolver);

	void addSpacing(double spacing);
	
	void addOffset(double offset);
	
	void removeItem(LayoutElement element);
	
	double getMaxWidth();

	void setMaxWidth(double maxWidth);
	
	double getX();
	
	void setX(double x);
	
	double getY();
	
	void setY(double y);
	
	double getHeight();

	void setHeight(double height);
	
	double getUsedWidth();
}
