/*
 * Base for font style types, holding a name, a label, an offset and an indent; the name and label
 * start out empty.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.StringFormatter;

public abstract class StyleBase
{
	private String name = StringFormatter.EMPTY;

	private int offset;

	private int indent;

	private String label = StringFormatter.EMPTY;
	
	/**
	 * A label set to null earlier is replaced by the empty string when read, and that value is
	 * stored, so this getter never returns null; getName behaves the same way.
	 */
	public String getLabel()
	{
		if (this.label == null)
			this.label = StringFormatter.EMPTY;
		
		return this.label;
	}

	public void setLabel(String value)
	{
		this.label = value;
	}
	
	public int getIndent()
	{
		return this.indent;
	}

	public void setIndent(int value)
	{
		this.indent = value;
	}

	public String getName()
	{
		if (this.name == null)
			this.name = StringFormatter.EMPTY;
		
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public int getOffset()
	{
		return this.offset;
	}

	public void setOffset(int value)
	{
		this.offset = value;
	}
}
