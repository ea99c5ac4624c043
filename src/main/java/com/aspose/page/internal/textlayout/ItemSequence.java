package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.NamedParagraphNode;

/**
 * Collects measured items as paragraph nodes are appended to it.
 */
public interface ItemSequence
{
	void append(NamedParagraphNode node);

	ObjectList<MeasuredItem> getItems();
}
