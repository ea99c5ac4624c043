package com.aspose.page.internal.runtime;

/**
 * Single.Parse with the invariant culture; see FloatHelper.
 */
public final class FloatUtils
{
	private FloatUtils()
	{
	}

	public static float parse(String value)
	{
		return FloatHelper.parse(value);
	}
}
