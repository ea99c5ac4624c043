package com.aspose.page.internal.runtime;

public class IntegerParser
{
	/**
	 * Only flags exactly equal to this value stop at the first non-digit. Any other value,
	 * including combined bits, parses to the end of the string.
	 */
	public static final int SCAN_DIGITS_FLAG = 0x00002000;

	public static long parseInt64(String string, int radix, int flags)
	{
		if (string == null)
		{
			throw new ArgumentNullException("s");
		}

		// Parsing starts at 0, and the end position reached is discarded.
		int[] offset = { 0 };

		return parseInt64(string, radix, flags, offset);
	}

	public static long parseInt64(String string, int radix, int flags, int[] index)
	{
		if (string == null)
		{
			throw new ArgumentNullException("s");
		}

		// index is read as the start and set to the end of the consumed text before parsing, so it
		// advances even when parsing throws.
		int from = index[0];
		int to;

		if (flags == SCAN_DIGITS_FLAG)
		{
			to = findDigitsEnd(string, radix, from);
		}
		else
		{
			to = string.length();
		}

		String toParse = string.substring(from, to);
		index[0] = to;

		// Throws NumberFormatException for empty text, text with no digits, or a value outside the
		// long range. A leading sign is accepted.
		return Long.parseLong(toParse, radix);
	}

	public static int parseInt32(String string, int radix, int flags)
	{
		if (string == null)
		{
			throw new ArgumentNullException("s");
		}

		int[] offset = { 0 };

		return parseInt32(string, radix, flags, offset);
	}


	public static int parseInt32(String string, int radix, int flags, int[] index)
	{
		if (string == null)
		{
			throw new ArgumentNullException("s");
		}

		int from = index[0];
		int to;

		if (flags == SCAN_DIGITS_FLAG)
		{
			to = findDigitsEnd(string, radix, from);
		}
		else
		{
			to = string.length();
		}

		String toParse = string.substring(from, to);
		index[0] = to;

		// Throws NumberFormatException for empty text or a value outside the int range.
		return Integer.parseInt(toParse, radix);
	}

	private static int findDigitsEnd(String string, int radix, int from)
	{
		int to = from;

		if (from < string.length() && string.charAt(from) == '-')
		{
			++to;
		}

		// Stops at the first character that is not a digit in radix. "12ab" from 0 ends at 2 in
		// radix 10 and at 4 in radix 16.
		while (to < string.length())
		{
			if (Character.digit(string.charAt(to), radix) == -1)
			{
				break;
			}
			++to;
		}

		return to;
	}

	/**
	 * Adds 'with' characters to left to make a string of length 'len'.
	 * 
	 * @param value
	 *            the value to convert
	 * @param radix
	 *            the radix of the conversion
	 * @param len
	 *            size of the string
	 * @param with
	 *            character to fill
	 * @return expanded string
	 */
	public static String padLeft(int value, int radix, int len, char with)
	{
		// Checked only when assertions are enabled.
		assert len > 0;
		return padLeft(Integer.toString(value, radix), len, with);
	}

	/**
	 * Adds 'with' characters to left to make a string of length 'len'.
	 * 
	 * @param value
	 *            the value to convert
	 * @param radix
	 *            the radix of the conversion
	 * @param len
	 *            size of the string
	 * @param with
	 *            character to fill
	 * @return expanded string
	 */
	public static String padLeft(long value, int radix, int len, char with)
	{
		assert len > 0;
		return padLeft(Long.toString(value, radix), len, with);
	}

	/**
	 * Adds 'with' characters to left to make a string of length 'len'.
	 * 
	 * @param value
	 *            the string value
	 * @param len
	 *            size of the string
	 * @param with
	 *            character to fill
	 * @return expanded string
	 */
	private static String padLeft(String value, int len, char with)
	{
		final int vlen = value.length();
		if (vlen == len)
		{
			return value;
		}
		else if (vlen < len)
		{
			// "7" with len 3 and '0' gives "007". "-5" would give "0-5".
			return StringFormatter.repeat(with, len - vlen) + value;
		}
		else
		{
			// Keeps the rightmost len characters, so "12345" with len 3 gives "345", and a sign
			// can be cut off.
			return value.substring(vlen - len, vlen);
		}
	}
}
