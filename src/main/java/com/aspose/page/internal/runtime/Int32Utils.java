/*
 * Supplies static helpers that treat a Java int as a boxed integer type: ordered comparison, typed
 * equality, parsing and formatting. Parsing goes to Int32Converter and formatting to
 * NumberFormatter. When no locale is given, both use the current culture.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.CultureInfo;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.numerics.Int32Converter;
import com.aspose.page.internal.numerics.NumberFormatter;
import com.aspose.page.internal.reflection.StaticClassAnnotation;

@StaticClassAnnotation
public final class Int32Utils
{
	public static final int MaxValue = 2147483647;

	/**
	 * This hex literal is the int -2147483648, the smallest int.
	 */
	public static final int MinValue = 0x80000000;

	public static int compare(int value, int other)
	{
		// Returns exactly -1, 0 or 1 rather than value - other, which could overflow, for example
		// MinValue - 1.
		if (value < other)
		{
			return -1;
		}

		if (value > other)
		{
			return 1;
		}

		return 0;
	}

	public static int compareTo(int value, Object other)
	{
		// A null argument counts as smaller than any int, so the method returns 1.
		if (other == null)
		{
			return 1;
		}

		// An exact class test: a boxed Long or Short throws here even when its number fits in an
		// int.
		if (other.getClass() != Integer.class)
		{
			throw new ArgumentException("Object must be of type Int32");
		}

		int otherValue = ObjectConverter.toInt32(other);
		if (value < otherValue)
		{
			return -1;
		}

		if (value > otherValue)
		{
			return 1;
		}

		return 0;
	}

	public static boolean equals(int value, int other)
	{
		return value == other;
	}

	public static boolean equalsObject(int value, Object other)
	{
		// equalsObject(5, 5L) is false because the boxed value must be exactly an Integer.
		if (other == null || other.getClass() != Integer.class)
		{
			return false;
		}

		return ObjectConverter.toInt32(other) == value;
	}

	public static int toInt32(int value)
	{
		return value;
	}

	public static int getTypeCode()
	{
		return 9;
	}

	public static int parse(String s)
	{
		return Int32Converter.parse(s);
	}

	public static int parse(String s, int styles)
	{
		return Int32Converter.parse(s, styles);
	}

	public static int parse(String s, Locale2 provider)
	{
		return Int32Converter.parse(s, provider);
	}

	public static int parse(String s, int styles, Locale2 provider)
	{
		return Int32Converter.parse(s, styles, provider);
	}

	/**
	 * result is a one-element out array. Any exception from parsing is swallowed; the method then
	 * writes 0 and returns false.
	 */
	public static boolean tryParse(String s, int styles, Locale2 provider, int[] result)
	{
		try
		{
			result[0] = parse(s, styles, provider);
			return true;
		}
		catch (Exception ex)
		{
			result[0] = 0;
			return false;
		}
	}

	public static boolean tryParse(String s, int[] result)
	{
		// Uses style flags 7 and the current culture as the defaults.
		return tryParse(s, 7, CultureInfo.getCurrentCulture(), result);
	}

	public static String toString(int value)
	{
		// A null format asks NumberFormatter for its default integer format.
		return NumberFormatter.formatInt32(null, value, CultureInfo.getCurrentCulture());
	}

	public static String toString(int value, Locale2 provider)
	{
		return NumberFormatter.formatInt32(null, value, provider);
	}

	public static String toString(int value, String format)
	{
		return NumberFormatter.formatInt32(format, value, CultureInfo.getCurrentCulture());
	}

	public static String toString(int value, String format, Locale2 provider)
	{
		return NumberFormatter.formatInt32(format, value, provider);
	}

}
