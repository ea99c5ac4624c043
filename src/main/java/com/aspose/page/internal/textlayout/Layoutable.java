/*
 * A paragraph's layout: laid out to a width, aligned, then rendered through a Layouter to give
 * graphics.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.text.Paragraph;

public interface Layoutable
{
	void layout(double totalWidth);

	void render(Layouter layouter);

	Element2 getGraphics();

	void applyAlignment();
	
	Paragraph getParagraph();
}
