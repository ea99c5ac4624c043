/*
 * Supplies the line builder, item factory, resolver and the font, item-sequence and tab providers
 * that layout classes share.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.render4.ResourceResolver;

public interface LayoutFactory 
{
	LineBuilder createLineBuilder();

	ItemFactory createItemFactory();

	ResourceResolver getResourceResolver();

	FontProvider2 getFontProvider();
	
	ItemSequence getItemSequence();
	
	TabProvider getTabProvider();
}
