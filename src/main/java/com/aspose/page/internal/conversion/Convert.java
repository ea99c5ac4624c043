package com.aspose.page.internal.conversion;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArithmeticOverflowException;
import com.aspose.page.internal.runtime.FormatException;

/**
 * The checked conversions of System.Convert. Like CastHelper they take the value and the TypeCode
 * of its source type, but a value out of the target's range throws OverflowException, and
 * floating-point values are rounded half to even rather than truncated. Strings are parsed in
 * base 2, 8, 10 or 16.
 */
public final class Convert
{
	private Convert()
	{
	}

	/**
	 * The exact integral value of the source, rounded half to even when it is floating point.
	 */
	private static long exact(Object value, int typeCode)
	{
		if (value instanceof Double || value instanceof Float || typeCode == 13 || typeCode == 14)
		{
			double d = ((Number) value).doubleValue();
			double r = Math.rint(d);
			if (Double.isNaN(d) || r >= 9.223372036854775807E18 || r < -9.223372036854775808E18)
			{
				throw new ArithmeticOverflowException("Value was either too large or too small for an Int64.");
			}
			return (long) r;
		}
		return CastHelper.castToInt64(value, typeCode);
	}

	private static long checkRange(long v, long min, long max, String type)
	{
		if (v < min || v > max)
		{
			throw new ArithmeticOverflowException("Value was either too large or too small for " + type + ".");
		}
		return v;
	}

	public static int toInt(Object value, int typeCode)
	{
		return (int) checkRange(exact(value, typeCode), typeCode == 12 ? 0 : Integer.MIN_VALUE, Integer.MAX_VALUE, "an Int32");
	}

	public static int toInt32(boolean value)
	{
		return value ? 1 : 0;
	}

	public static long toLong(Object value, int typeCode)
	{
		if (typeCode == 12)
		{
			long v = CastHelper.castToInt64(value, typeCode);
			return checkRange(v, 0, Long.MAX_VALUE, "an Int64");
		}
		return exact(value, typeCode);
	}

	public static long toUInt32(Object value, int typeCode)
	{
		return checkRange(exact(value, typeCode), 0, 0xFFFFFFFFL, "a UInt32");
	}

	public static int toUInt16(Object value, int typeCode)
	{
		return (int) checkRange(exact(value, typeCode), 0, 0xFFFF, "a UInt16");
	}

	public static Object box(Object value)
	{
		return value;
	}

	public static <T> T cast(Object value, Class<T> type)
	{
		return CastHelper.cast(value, type);
	}

	/**
	 * Convert.ToInt32(string, fromBase): the digits of base 2, 8, 10 or 16 (with an optional "0x"
	 * prefix in base 16); outside base 10 the value is read as the 32 bits of the number.
	 */
	public static int toInt32(String value, int fromBase)
	{
		return (int) parse(value, fromBase, 32);
	}

	public static long toInt64(String value, int fromBase)
	{
		return parse(value, fromBase, 64);
	}

	private static long parse(String value, int fromBase, int bits)
	{
		if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16)
		{
			throw new ArgumentException("Invalid Base.");
		}
		if (value == null)
		{
			return 0;
		}
		String s = value;
		boolean negative = false;
		if (fromBase == 10 && s.startsWith("-"))
		{
			negative = true;
			s = s.substring(1);
		}
		if (fromBase == 16 && (s.startsWith("0x") || s.startsWith("0X")))
		{
			s = s.substring(2);
		}
		if (s.length() == 0)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
		java.math.BigInteger v;
		try
		{
			v = new java.math.BigInteger(s, fromBase);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
		if (v.signum() < 0 && fromBase != 10)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
		if (negative)
		{
			v = v.negate();
		}
		if (fromBase != 10)
		{
			if (v.bitLength() > bits)
			{
				throw new ArithmeticOverflowException("Value was either too large or too small.");
			}
			long l = v.longValue();
			return bits == 32 ? (int) l : l;
		}
		long min = bits == 32 ? Integer.MIN_VALUE : Long.MIN_VALUE;
		long max = bits == 32 ? Integer.MAX_VALUE : Long.MAX_VALUE;
		if (v.compareTo(java.math.BigInteger.valueOf(min)) < 0 || v.compareTo(java.math.BigInteger.valueOf(max)) > 0)
		{
			throw new ArithmeticOverflowException("Value was either too large or too small.");
		}
		return v.longValue();
	}

	/**
	 * Convert.ToInt32(string): decimal digits with an optional sign; null gives 0.
	 */
	public static int parseInt32(String value)
	{
		return value == null ? 0 : toInt32(value.trim(), 10);
	}

	public static byte toByte(String value)
	{
		if (value == null)
		{
			return 0;
		}
		return (byte) checkRange(parse(value.trim(), 10, 64), 0, 255, "an unsigned byte");
	}
}
