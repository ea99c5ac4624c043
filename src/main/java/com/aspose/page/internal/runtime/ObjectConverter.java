/*
 * Both public converters send strings straight to their integer parser and pass every other value
 * through one shared check. That check works in long and then tests the caller's bounds, so the
 * int and long paths differ only in parser and range.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.numerics.Int32Converter;
import com.aspose.page.internal.numerics.Int64Converter;

/**
 * Convert.ToInt32(object) and Convert.ToInt64(object): null gives 0, numbers are converted with
 * overflow checks (floating point rounded half to even), booleans give 0 or 1, strings are
 * parsed; other values throw InvalidCastException.
 */
public final class ObjectConverter
{
	private ObjectConverter()
	{
	}

	public static int toInt32(Object value)
	{
		if (value instanceof String)
		{
			return Int32Converter.parse((String) value);
		}
		// The cast cannot lose bits, because toInt64Checked has already rejected anything outside
		// the int bounds.
		return (int) toInt64Checked(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public static long toInt64(Object value)
	{
		if (value instanceof String)
		{
			return Int64Converter.parse((String) value);
		}
		return toInt64Checked(value, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	private static long toInt64Checked(Object value, long min, long max)
	{
		if (value == null)
		{
			return 0;
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? 1 : 0;
		}
		if (value instanceof Character)
		{
			// A char yields its UTF-16 code, 0 to 65535, which fits both widths, so it skips the
			// range test.
			return ((Character) value).charValue();
		}
		if (!(value instanceof Number))
		{
			throw new InvalidCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'IConvertible'.");
		}
		// The second argument depends only on the boxed type: Double, Float, or any other Number.
		long v = Convert.toLong(value, value instanceof Double ? 14 : value instanceof Float ? 13 : 11);
		if (v < min || v > max)
		{
			throw new ArithmeticOverflowException("Value was either too large or too small.");
		}
		return v;
	}
}
