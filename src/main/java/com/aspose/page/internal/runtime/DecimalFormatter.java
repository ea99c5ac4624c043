package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

import java.util.regex.Pattern;

/**
 * The members of System.Double the code calls: exact comparison, hashing, parsing with a
 * culture's decimal separator and formatting with .NET format strings.
 */
public class DecimalFormatter
{
	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	protected DecimalFormatter()
	{
	}

	public static boolean isEqual(double a, double b)
	{
		return a == b;
	}

	public static int getHashCode(double value)
	{
		if (value == 0)
		{
			return 0;
		}
		long bits = Double.doubleToLongBits(value);
		return (int) bits ^ (int) (bits >> 32);
	}

	/**
	 * Convert.ToInt32(double): rounded half to even; out of range throws OverflowException.
	 */
	public static int toInt32(double value)
	{
		double r = Math.rint(value);
		if (Double.isNaN(value) || r > Integer.MAX_VALUE || r < Integer.MIN_VALUE)
		{
			throw new ArithmeticOverflowException("Value was either too large or too small for an Int32.");
		}
		return (int) r;
	}

	public static String format(double value)
	{
		return StringFormatter.format("{0}", Double.valueOf(value));
	}

	public static String format(double value, String format)
	{
		return format(value, format, null);
	}

	public static String format(double value, String format, Locale2 culture)
	{
		return StringFormatter.format(culture, format == null || format.length() == 0 ? "{0}" : "{0:" + format + "}",
				Double.valueOf(value));
	}

	public static String format(float value, String format, Locale2 culture)
	{
		return StringFormatter.format(culture, format == null || format.length() == 0 ? "{0}" : "{0:" + format + "}",
				Float.valueOf(value));
	}

	public static double parse(String s, Locale2 culture)
	{
		return parse(s, 167, culture);
	}

	/**
	 * Double.Parse: white space, a sign, digits with the culture's decimal separator (group
	 * separators under AllowThousands, 64), an exponent, or the names of NaN and the infinities.
	 */
	public static double parse(String s, int styles, Locale2 culture)
	{
		return parse(s, styles, culture, Double.MAX_VALUE, "Double");
	}

	/**
	 * Parses as parse does; a value beyond max (in size) throws OverflowException naming the type.
	 */
	static double parse(String s, int styles, Locale2 culture, double max, String type)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		String text = s.trim();
		String separator = culture == null || culture.getDecimalSeparator() == null ? "." : culture.getDecimalSeparator();
		if (text.equals("NaN"))
		{
			return Double.NaN;
		}
		if (text.equals("Infinity") || text.equals("\u221E"))
		{
			return Double.POSITIVE_INFINITY;
		}
		if (text.equals("-Infinity") || text.equals("-\u221E"))
		{
			return Double.NEGATIVE_INFINITY;
		}
		if ((styles & 64) != 0)
		{
			text = text.replace(",".equals(separator) ? "." : ",", "");
		}
		if (!".".equals(separator))
		{
			text = text.replace(separator, ".");
		}
		if (!NUMBER.matcher(text).matches())
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		double d = Double.parseDouble(text);
		if (Math.abs(d) > max)
		{
			throw new OverflowOrUnderflowException("Value was either too large or too small for a " + type + ".");
		}
		return d;
	}

	public static boolean tryParse(String s, double[] result)
	{
		return tryParse(s, 167, null, result);
	}

	/**
	 * Parses into result[0] and returns true, or puts 0 and returns false.
	 */
	public static boolean tryParse(String s, int styles, Locale2 culture, double[] result)
	{
		try
		{
			result[0] = parse(s, styles, culture);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}
}
