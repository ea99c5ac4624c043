package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.TextField;

/**
 * The bounds of a measured item (ascent as top, descent as left, line spacing as bottom and the
 * full height as total), together with its type, width, x offset and visual.
 */
public interface MeasuredItem extends Bounds
{
	int getType();

	TextField createVisual();

	double getWidth();

	double getLineSpacing();

	double getHeight();

	double getAscent();

	double getDescent();

	double getX();

	void setX(double value);
}
