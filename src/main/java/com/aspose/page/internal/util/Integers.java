package com.aspose.page.internal.util;

/**
 * Boxing of int values.
 */
public final class Integers
{
	private Integers()
	{
	}

	public static Integer valueOf(int value)
	{
		return Integer.valueOf(value);
	}
}
