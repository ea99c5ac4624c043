package com.aspose.page.internal.platform;

/**
 * Ordinal string equality (String.Equals): equal when both are null or have the same characters.
 */
public final class StringComparer
{
	private StringComparer()
	{
	}

	public static boolean isEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
