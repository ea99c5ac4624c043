package com.aspose.page.internal.helpers;

/**
 * Boxing of values into objects.
 */
public final class BoxingHelper
{
	private BoxingHelper()
	{
	}

	public static Object box(Object value)
	{
		return value;
	}
}
