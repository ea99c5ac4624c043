/*
 * Supplies static helpers that treat a Java long as a boxed 64-bit integer type: comparison, typed
 * equality, hashing, parsing and formatting. Parsing goes to Int64Converter and formatting to
 * NumberFormatter. When no locale is given, both use the current culture. IntPtr relies on these
 * helpers to render its values as text.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.CultureInfo;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.numerics.Int64Converter;
import com.aspose.page.internal.numerics.NumberFormatter;
import com.aspose.page.internal.reflection.StaticClassAnnotation;

@StaticClassAnnotation
public final class Int64Utils
{
	public static final long MaxValue = 0x7fffffffffffffffL;

	public static final long MinValue = 0x8000000000000000L;

	/**
	 * Returns exactly -1, 0 or 1; subtraction could overflow for values far apart.
	 */
	public static int compare(long value, long other)
	{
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

	public static int compareTo(long value, Object other)
	{
		// A null argument sorts before any value, so the method returns 1.
		if (other == null)
		{
			return 1;
		}

		// Only an exact Long is accepted; a boxed Integer throws ArgumentException.
		if (other.getClass() != Long.class)
		{
			throw new ArgumentException("Object must be of type Int64");
		}

		long otherValue = ObjectConverter.toInt64(other);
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

	public static boolean equals(long value, long other)
	{
		return value == other;
	}

	public static boolean equalsObject(long value, Object other)
	{
		if (other == null || other.getClass() != Long.class)
		{
			return false;
		}

		return ObjectConverter.toInt64(other) == value;
	}

	public static int hashCode(long value)
	{
		// XORs the low and high 32 bits. The shift is arithmetic, so 0x100000001L gives 1 ^ 1 = 0,
		// and -1L gives -1 ^ -1 = 0.
		return (int) value ^ (int) (value >> 32);
	}

	public static int getTypeCode()
	{
		return 11;
	}

	/**
	 * On failure the method returns false and leaves result[0] as it was; it writes to the array
	 * only on success.
	 */
	public static boolean tryParse(String s, int styles, Locale2 provider, long[] result)
	{
		try
		{
			result[0] = parse(s, styles, provider);
			return true;
		}
		catch (Exception ex)
		{
		}
		return false;
	}

	public static boolean tryParse(String s, long[] result)
	{
		return tryParse(s, 7, CultureInfo.getCurrentCulture(), result);
	}

	public static long parse(String s)
	{
		return Int64Converter.parse(s);
	}

	public static long parse(String s, Locale2 provider)
	{
		// Passes style flags 7 explicitly, the same default that tryParse(s, result) uses.
		return Int64Converter.parse(s, 7, provider);
	}

	public static long parse(String s, int styles)
	{
		return Int64Converter.parse(s, styles);
	}

	public static long parse(String s, int styles, Locale2 provider)
	{
		return Int64Converter.parse(s, styles, provider);
	}

	public static String toString(long value)
	{
		return NumberFormatter.formatInt64(null, value, CultureInfo.getCurrentCulture());
	}

	public static String toString(long value, Locale2 provider)
	{
		return NumberFormatter.formatInt64(null, value, provider);
	}

	public static String toString(long value, String format)
	{
		return NumberFormatter.formatInt64(format, value, CultureInfo.getCurrentCulture());
	}

	public static String toString(long value, String format, Locale2 provider)
	{
		return NumberFormatter.formatInt64(format, value, provider);
	}

}
