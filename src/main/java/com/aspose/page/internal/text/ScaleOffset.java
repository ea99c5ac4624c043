/*
 * Mutable value pairing a scale factor with a horizontal offset; a new instance has scale 1 and
 * offset 0, which changes nothing.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.common.ValueBase;

public class ScaleOffset extends ValueBase
{
	public ScaleOffset()
	{
		this.scale = 1;
		this.offsetX = 0;
	}

	public double getScale()
	{
		return this.scale;
	}

	public void setScale(double value)
	{
		this.scale = value;
	}

	public double getOffsetX()
	{
		return this.offsetX;
	}

	public void setOffsetX(double value)
	{
		this.offsetX = value;
	}

	private double scale;

	private double offsetX;
}
