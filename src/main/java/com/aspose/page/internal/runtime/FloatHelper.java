package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

/**
 * The members of System.Single: comparison as the C# operators do it (exact; NaN equals
 * nothing), comparison within a tolerance, hashing, parsing with a culture's decimal separator
 * and formatting with .NET format strings.
 */
public final class FloatHelper
{
	/**
	 * The tolerance of the approximate comparisons.
	 */
	private static final float TOLERANCE = 1e-5f;

	private FloatHelper()
	{
	}

	public static boolean isEqual(float a, float b)
	{
		return a == b;
	}

	/**
	 * True when the values differ by less than 1e-5, or are equal.
	 */
	public static boolean almostEqual(float a, float b)
	{
		return a == b || Math.abs(a - b) < TOLERANCE;
	}

	/**
	 * Single.CompareTo: NaN sorts before every other value.
	 */
	public static int compare(float a, float b)
	{
		if (a < b)
		{
			return -1;
		}
		if (a > b)
		{
			return 1;
		}
		if (a == b)
		{
			return 0;
		}
		return Float.isNaN(a) ? (Float.isNaN(b) ? 0 : -1) : 1;
	}

	public static boolean isNaN(float value)
	{
		return Float.isNaN(value);
	}

	public static boolean isInfinite(float value)
	{
		return Float.isInfinite(value);
	}

	/**
	 * The hash code of the value, the same for 0 and -0.
	 */
	public static int getHashCode(float value)
	{
		return value == 0 ? 0 : Float.floatToIntBits(value);
	}

	public static String format(float value)
	{
		return StringFormatter.format("{0}", Float.valueOf(value));
	}

	public static String toString(float value, Locale2 culture)
	{
		return StringFormatter.format(culture, "{0}", Float.valueOf(value));
	}

	/**
	 * Formats with a .NET format string such as "r" or "0.##".
	 */
	public static String format(float value, String format, Locale2 culture)
	{
		return DecimalFormatter.format(value, format, culture);
	}

	public static float parse(String s)
	{
		return parse(s, 167, null);
	}

	public static float parse(String s, Locale2 culture)
	{
		return parse(s, 167, culture);
	}

	/**
	 * Single.Parse: white space, a sign, digits with the culture's decimal separator (and group
	 * separators under AllowThousands, 64) and an exponent; also the names of NaN and the
	 * infinities.
	 */
	public static float parse(String s, int styles, Locale2 culture)
	{
		if (s != null && s.trim().equals("+Infinity"))
		{
			return Float.POSITIVE_INFINITY;
		}
		return (float) DecimalFormatter.parse(s, styles, culture, Float.MAX_VALUE, "Single");
	}

	/**
	 * Parses into result[0] and returns true, or puts 0 and returns false.
	 */
	public static boolean tryParse(String s, float[] result)
	{
		try
		{
			result[0] = parse(s, 167, null);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}
}
