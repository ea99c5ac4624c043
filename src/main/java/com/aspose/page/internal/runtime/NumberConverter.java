/*
 * Forwards to ObjectConverter.toInt32, which parses strings and range-checks other values.
 */
package com.aspose.page.internal.runtime;

/**
 * Convert.ToInt32(object); see ObjectConverter.
 */
public final class NumberConverter
{
	private NumberConverter()
	{
	}

	public static int toInt(Object value)
	{
		return ObjectConverter.toInt32(value);
	}
}
