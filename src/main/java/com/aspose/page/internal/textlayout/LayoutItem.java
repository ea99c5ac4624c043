package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.ElementGroup2;

/**
 * A measured segment of a line, used as input to line breaking. Its kind tells words (0) from
 * spaces (1); its advance is the natural width, its end the laid-out width and its height the x
 * position within the line.
 */
public interface LayoutItem
{
    int getKind();

	Bounds getBounds();

    ElementGroup2 toGraphics();

    double getEnd();

	void setEnd(double value);

    double getHeight();

	void setHeight(double value);

	double getAdvance();
}
