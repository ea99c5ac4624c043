/*
 * Gives an int's decimal text by Integer.toString; negatives start with a minus.
 */
package com.aspose.page.internal.runtime;

/**
 * Int32.ToString.
 */
public final class IntFormatter
{
	private IntFormatter()
	{
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}
}
