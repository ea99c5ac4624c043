/*
 * Every parse overload ends in parseRange with the full long range and a width of 64 bits, and the
 * provider is never read. parseRange checks the style bits, trims white space as the flags allow,
 * then takes either a hexadecimal path through BigInteger or a decimal path with sign and
 * separators, range-checking the result before narrowing it to long.
 */
package com.aspose.page.internal.numerics;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArithmeticOverflowException;
import com.aspose.page.internal.runtime.FormatException;

import java.math.BigInteger;

/**
 * Parses integers as Int64.Parse does, under NumberStyles flags: 1 leading white, 2 trailing
 * white, 4 leading sign, 64 thousands separators, 512 hexadecimal. The default is 7 (Integer).
 */
public final class Int64Converter
{
	private Int64Converter()
	{
	}

	public static long parse(String s)
	{
		return parse(s, 7, null);
	}

	public static long parse(String s, int styles)
	{
		return parse(s, styles, null);
	}

	public static long parse(String s, Locale2 provider)
	{
		return parse(s, 7, provider);
	}

	public static long parse(String s, int styles, Locale2 provider)
	{
		return parseRange(s, styles, Long.MIN_VALUE, Long.MAX_VALUE, 64);
	}

	/**
	 * Parses within [min, max]; a hexadecimal value is read as the two's complement of the given
	 * bit width.
	 */
	static long parseRange(String s, int styles, long min, long max, int bits)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		// Rejects bits above 0x3FF; set bits below that mask other than 1, 2, 4, 64 and 512 pass
		// without effect here.
		if ((styles & ~0x3FF) != 0)
		{
			throw new ArgumentException("An undefined NumberStyles value is being used.", "style");
		}
		int start = 0;
		int end = s.length();
		if ((styles & 1) != 0)
		{
			while (start < end && Character.isWhitespace(s.charAt(start)))
			{
				start++;
			}
		}
		if ((styles & 2) != 0)
		{
			// Trailing trimming also drops NUL characters, which leading trimming does not.
			while (end > start && (Character.isWhitespace(s.charAt(end - 1)) || s.charAt(end - 1) == '\0'))
			{
				end--;
			}
		}
		// The hexadecimal path allows no sign and no separators, and a string that is empty after
		// trimming fails.
		if ((styles & 512) != 0)
		{
			if (start == end)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
			BigInteger v;
			try
			{
				v = new BigInteger(s.substring(start, end), 16);
			}
			catch (NumberFormatException e)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
			// "FFFFFFFF" at 32 bits has bit length 32 and passes; "1FFFFFFFF" has 33 and
			// overflows.
			if (v.bitLength() > bits)
			{
				throw new ArithmeticOverflowException("Value was either too large or too small.");
			}
			// Sign-extends from the given width: 0xFFFFFFFF shifted left 32 bits and
			// arithmetically right 32 bits becomes -1.
			return bits == 64 ? v.longValue() : (v.longValue() << (64 - bits)) >> (64 - bits);
		}
		boolean negative = false;
		// At most one sign, and only with flag 4; without it, "-5" fails on the minus sign.
		if ((styles & 4) != 0 && start < end && (s.charAt(start) == '-' || s.charAt(start) == '+'))
		{
			negative = s.charAt(start) == '-';
			start++;
		}
		StringBuilder digits = new StringBuilder();
		for (int i = start; i < end; i++)
		{
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				digits.append(c);
			}
			else if (c == ',' && (styles & 64) != 0 && digits.length() > 0)
			{
				continue;
			}
			else
			{
				throw new FormatException("Input string was not in a correct format.");
			}
		}
		// Input with no digits, such as "-" or only white space, is a format error.
		if (digits.length() == 0)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		BigInteger v = new BigInteger(digits.toString());
		if (negative)
		{
			v = v.negate();
		}
		// The range is checked on the BigInteger before narrowing, so "2147483648" under the int
		// range throws instead of wrapping.
		if (v.compareTo(BigInteger.valueOf(min)) < 0 || v.compareTo(BigInteger.valueOf(max)) > 0)
		{
			throw new ArithmeticOverflowException("Value was either too large or too small.");
		}
		return v.longValue();
	}
}
