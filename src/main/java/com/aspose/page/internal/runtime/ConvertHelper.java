package com.aspose.page.internal.runtime;

import com.aspose.page.internal.numerics.Int32Converter;
import com.aspose.page.internal.numerics.Int64Converter;

/**
 * The conversions of System.Convert the code calls.
 */
public final class ConvertHelper
{
	private ConvertHelper()
	{
	}

	/**
	 * Convert.ToInt32(double): rounded half to even; out of range throws OverflowException.
	 */
	public static int toInt32(double value)
	{
		return DecimalFormatter.toInt32(value);
	}

	/**
	 * Convert.ToInt32(string): null gives 0.
	 */
	public static int parseInt32(String value)
	{
		return value == null ? 0 : Int32Converter.parse(value);
	}

	/**
	 * Convert.ToUInt16(string), held in an int; null gives 0.
	 */
	public static int parseUInt16(String value)
	{
		if (value == null)
		{
			return 0;
		}
		long v = Int64Converter.parse(value, 7, null);
		return v >= 0 && v <= 0xFFFF ? (int) v : overflow("a UInt16");
	}

	private static int overflow(String type)
	{
		throw new ArithmeticOverflowException("Value was either too large or too small for " + type + ".");
	}
}
