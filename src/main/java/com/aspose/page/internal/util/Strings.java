package com.aspose.page.internal.util;

/**
 * Line text of the platform.
 */
public final class Strings
{
	private Strings()
	{
	}

	public static String lineSeparator()
	{
		return System.lineSeparator();
	}
}
