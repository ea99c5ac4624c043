package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.Element2;

/**
 * An item placed by a Layouter, which sets its X, Y and wrapped flag during placement.
 */
public interface LayoutElement
{
	void setIndex(int index);

	Element2 getElement();

	double getHeight();

	void setX(double v);

	double getWidth();

	void setY(double v);

	Bounds getBounds();

	boolean isBreakAfter();

	void setWrapped(boolean current);
}
