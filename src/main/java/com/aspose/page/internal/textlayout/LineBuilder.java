/*
 * Breaks layout items into text lines, drawing widths from the provider.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;

public interface LineBuilder
{
	ObjectList<TextLine> breakLines(ObjectList<LayoutItem> items, WidthProvider provider);
}
