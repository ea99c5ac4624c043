package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.NamedParagraphNode;

/**
 * Turns a paragraph node's text into measured items, which replace those of the previous node.
 */
public interface ItemSequence
{
	void tokenize(NamedParagraphNode node);

	ObjectList<MeasuredItem> getElements();
}
