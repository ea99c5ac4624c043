/*
 * Turns a paragraph into the list of layout items that line breaking consumes.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.Paragraph;

public interface ItemFactory
{
	ObjectList<LayoutItem> build(Paragraph paragraph);
}
