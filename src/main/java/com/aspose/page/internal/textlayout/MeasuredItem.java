package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.TextField;

/**
 * The bounds of a measured item, together with its kind, field, width and baseline.
 */
public interface MeasuredItem extends Bounds
{
	int getKind();
	
	TextField getField();
	
	double getBaseline();

	double getWidth();

	void setBaseline(double baseline); 
}
