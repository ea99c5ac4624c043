/*
 * Mutable holder for a double length value, which is 0 until set.
 */
package com.aspose.page.internal.text;

public class LengthValue
{
	public double getValue()
	{
		return this.value;
	}

	public void setValue(double value)
	{
		this.value = value;
	}

	private double value;
}
