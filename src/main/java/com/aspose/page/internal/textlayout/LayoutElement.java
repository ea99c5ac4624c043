package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.Element2;

/**
 * An item placed by a Layouter, which sets its top, left and wrapped flag during placement.
 */
public interface LayoutElement
{
	void align(int alignment);

	Element2 render();

	Bounds getBounds();

	boolean isBreakAfter();

	void setWrapped(boolean value);

	double getTop();

	void setTop(double value);

	double getLeft();

	void setLeft(double value);
}
