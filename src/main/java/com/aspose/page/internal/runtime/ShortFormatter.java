package com.aspose.page.internal.runtime;

/**
 * The members of System.Int16 the code calls.
 */
public final class ShortFormatter
{
	private ShortFormatter()
	{
	}

	/**
	 * Int16.GetHashCode: the value in both halves of the int.
	 */
	public static int hashOf(short value)
	{
		return (value & 0xFFFF) | (value << 16);
	}

	public static String toString(short value)
	{
		return Short.toString(value);
	}
}
