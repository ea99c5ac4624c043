/*
 * Settings for a line: a border style, a fill paint and a visibility flag, each kept exactly as
 * passed to its setter.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.common.BorderStyle;
import com.aspose.page.internal.paint.Paint2;

public class LineFormat
{
	private BorderStyle border;

	private Paint2 fill;

	/**
	 * Defaults to false, so a new format stays hidden until setVisible(true) is called.
	 */
	private boolean visible;

	public BorderStyle getBorder()
	{
		return this.border;
	}

	public void setBorder(BorderStyle value)
	{
		this.border = value;
	}

	public Paint2 getFill()
	{
		return this.fill;
	}

	public void setFill(Paint2 value)
	{
		this.fill = value;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void setVisible(boolean value)
	{
		this.visible = value;
	}
}
