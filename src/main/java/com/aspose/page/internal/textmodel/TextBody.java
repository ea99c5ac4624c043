package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.Paragraph;

/**
 * The paragraphs of a text shape in document order, with their list style and body properties.
 */
public class TextBody
{
	private final ObjectList<Paragraph> paragraphs = new ObjectList<Paragraph>();

	private final ListStyle listStyle = new ListStyle();

	private final BodyProperties bodyProperties = new BodyProperties();

	public void addParagraph(Paragraph paragraph)
	{
		this.paragraphs.add(paragraph);
	}

	public ObjectList<Paragraph> getParagraphs()
	{
		return this.paragraphs;
	}

	public ListStyle getListStyle()
	{
		return this.listStyle;
	}

	public BodyProperties getBodyProperties()
	{
		return this.bodyProperties;
	}
}
