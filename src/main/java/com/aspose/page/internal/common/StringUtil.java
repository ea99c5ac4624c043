package com.aspose.page.internal.common;

/**
 * String checks.
 */
public final class StringUtil
{
	private StringUtil()
	{
	}

	/**
	 * True when the text is neither null nor empty.
	 */
	public static boolean isNotEmpty(String value)
	{
		return value != null && value.length() > 0;
	}
}
