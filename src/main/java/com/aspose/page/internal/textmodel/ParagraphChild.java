package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.text.Paragraph;
import com.aspose.page.internal.text.RunProperties;

/**
 * A run, break, field or other node held by a paragraph.
 */
public interface ParagraphChild
{
	/**
	 * Called by Paragraph.addChild before the child is added.
	 */
	void setParagraph(Paragraph paragraph);

	Paragraph getParagraph();

	RunProperties getRunProps();
}
