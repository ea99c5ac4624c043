package com.aspose.page.internal.numerics;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Formats integers with a .NET numeric format string ("D4", "X8", "N0", "0000"); a null format
 * gives the plain decimal digits.
 */
public final class NumberFormatter
{
	private NumberFormatter()
	{
	}

	public static String formatInt32(String format, int value, Locale2 provider)
	{
		return StringFormatter.formatNumber(Integer.valueOf(value), format);
	}

	public static String formatInt64(String format, long value, Locale2 provider)
	{
		return StringFormatter.formatNumber(Long.valueOf(value), format);
	}
}
