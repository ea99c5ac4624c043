package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.ElementGroup2;

/**
 * A measured item with a mutable width and baseline, used as input to line breaking.
 */
public interface LayoutItem
{
    ElementGroup2 getGroup();

    double getWidth();

	void setWidth(double width);

    double getHeight();

    int getIndex();

	Bounds getBounds();
	
	double getBaseline();
	
	void setBaseline(double baseline);
}
