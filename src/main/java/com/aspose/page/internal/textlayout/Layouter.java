/*
 * Places elements into a layout area, tracking spacing, offsets and the extent they use.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.text.SpacingCalculator;

public interface Layouter
{
	void placeItem(LayoutElement element, SpacingCalculator resolver);
	
	void addSpacing(double spacing);
	
	void addOffset(double offset); 
	
	double getMaxWidth();

	double getLeft();
	
	double getTop();
}
