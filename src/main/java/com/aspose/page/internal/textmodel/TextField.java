package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.text.ParagraphNode;
import com.aspose.page.internal.text.ParagraphProperties;

/**
 * A text field ("fld"): its identifier, its type (such as "slidenum" or "datetime") and the text
 * last shown for it.
 */
public class TextField extends ParagraphNode
{
	private String id;

	private String type;

	private String text = StringFormatter.EMPTY;

	private ParagraphProperties paragraphProperties;

	public void setId(String value)
	{
		this.id = value;
	}

	public void setType(String value)
	{
		this.type = value;
	}

	/**
	 * Never null, so text can be appended.
	 */
	public String getText()
	{
		if (this.text == null)
		{
			this.text = StringFormatter.EMPTY;
		}
		return this.text;
	}

	public void setText(String value)
	{
		this.text = value;
	}

	/**
	 * Created on first access, so this never returns null.
	 */
	public ParagraphProperties getParagraphProperties()
	{
		if (this.paragraphProperties == null)
		{
			this.paragraphProperties = new ParagraphProperties();
		}
		return this.paragraphProperties;
	}
}
