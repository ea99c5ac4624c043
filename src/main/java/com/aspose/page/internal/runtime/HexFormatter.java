package com.aspose.page.internal.runtime;

/**
 * Hexadecimal text of integers: formatting with .NET format strings ("X2"), "0x" notation, and
 * parsing of hexadecimal digits.
 */
public final class HexFormatter
{
	private HexFormatter()
	{
	}

	public static String format(int value, String format)
	{
		return StringFormatter.formatNumber(Integer.valueOf(value), format);
	}

	/**
	 * The value as "0x" and upper-case hexadecimal digits.
	 */
	public static String toHex(long value)
	{
		return "0x" + Long.toHexString(value).toUpperCase();
	}

	/**
	 * Compares as unsigned 32-bit values, as table tags are ordered.
	 */
	public static int compareValues(long a, long b)
	{
		return Long.compare(a & 0xFFFFFFFFL, b & 0xFFFFFFFFL);
	}

	/**
	 * Parses hexadecimal digits (Int64.TryParse with AllowHexSpecifier) into result[0] and
	 * returns true, or puts 0 and returns false.
	 */
	public static boolean tryParse(String s, long[] result)
	{
		if (s != null)
		{
			String text = s.trim();
			if (text.length() > 0 && text.length() <= 16 && text.matches("[0-9A-Fa-f]+"))
			{
				result[0] = Long.parseUnsignedLong(text, 16);
				return true;
			}
		}
		result[0] = 0;
		return false;
	}
}
