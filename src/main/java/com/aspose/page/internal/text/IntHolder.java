/*
 * Mutable box for an int that starts at 0 and is read and written through its accessors.
 */
package com.aspose.page.internal.text;

public class IntHolder
{
	private int value;

	public IntHolder()
	{
		this.value = 0;
	}

	public int getValue()
	{
		return this.value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
