package com.aspose.page.internal.runtime;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The functions of System.Math. abs, min, max and sign keep the type of their arguments; the
 * others work on double, as in .NET. round rounds half to even unless MidpointRounding.AwayFromZero
 * is given.
 */
public class MathUtil
{
	protected MathUtil()
	{
	}

	public static int abs(int value)
	{
		if (value == Integer.MIN_VALUE)
		{
			throw new ArithmeticOverflowException("Negating the minimum value of a twos complement number is invalid.");
		}
		return Math.abs(value);
	}

	public static long abs(long value)
	{
		if (value == Long.MIN_VALUE)
		{
			throw new ArithmeticOverflowException("Negating the minimum value of a twos complement number is invalid.");
		}
		return Math.abs(value);
	}

	public static float abs(float value)
	{
		return Math.abs(value);
	}

	public static double abs(double value)
	{
		return Math.abs(value);
	}

	public static byte min(byte a, byte b)
	{
		return (a & 0xFF) <= (b & 0xFF) ? a : b;
	}

	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

	public static long min(long a, long b)
	{
		return Math.min(a, b);
	}

	public static float min(float a, float b)
	{
		return Math.min(a, b);
	}

	public static double min(double a, double b)
	{
		return Math.min(a, b);
	}

	public static byte max(byte a, byte b)
	{
		return (a & 0xFF) >= (b & 0xFF) ? a : b;
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}

	public static long max(long a, long b)
	{
		return Math.max(a, b);
	}

	public static float max(float a, float b)
	{
		return Math.max(a, b);
	}

	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	public static int sign(int value)
	{
		return Integer.signum(value);
	}

	/**
	 * -1, 0 or 1; NaN throws ArithmeticException as Math.Sign does.
	 */
	public static int sign(double value)
	{
		if (Double.isNaN(value))
		{
			throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
		}
		return value > 0 ? 1 : (value < 0 ? -1 : 0);
	}

	public static double sqrt(double value)
	{
		return Math.sqrt(value);
	}

	public static double sin(double value)
	{
		return Math.sin(value);
	}

	public static double cos(double value)
	{
		return Math.cos(value);
	}

	public static double acos(double value)
	{
		return Math.acos(value);
	}

	public static double atan(double value)
	{
		return Math.atan(value);
	}

	public static double atan2(double y, double x)
	{
		return Math.atan2(y, x);
	}

	public static double pow(double x, double y)
	{
		return Math.pow(x, y);
	}

	public static double floor(double value)
	{
		return Math.floor(value);
	}

	public static double ceiling(double value)
	{
		return Math.ceil(value);
	}

	/**
	 * Math.Log(value, newBase).
	 */
	public static double logBase(double value, double newBase)
	{
		return Math.log(value) / Math.log(newBase);
	}

	/**
	 * Rounds to the nearest integer, half to even (Math.Round).
	 */
	public static double round(double value)
	{
		return Math.rint(value);
	}

	public static double round(double value, int digits)
	{
		return round(value, digits, MidpointRounding.ToEven);
	}

	/**
	 * Rounds to the number of fractional digits (0 to 15) with the MidpointRounding mode.
	 */
	public static double round(double value, int digits, short mode)
	{
		if (digits < 0 || digits > 15)
		{
			throw new ArgumentOutOfRangeException("digits", "Rounding digits must be between 0 and 15, inclusive.");
		}
		if (Double.isNaN(value) || Double.isInfinite(value))
		{
			return value;
		}
		if (mode == MidpointRounding.ToEven && digits == 0)
		{
			return Math.rint(value);
		}
		BigDecimal d = new BigDecimal(Double.toString(value));
		d = d.setScale(digits, mode == MidpointRounding.AwayFromZero ? RoundingMode.HALF_UP : RoundingMode.HALF_EVEN);
		double result = d.doubleValue();
		return result == 0 && value < 0 ? -0.0 : result;
	}

	/**
	 * The value rounded to the nearest multiple of the step, halves away from zero.
	 */
	public static int roundToMultiple(int value, int step)
	{
		if (step == 0)
		{
			return value;
		}
		int rest = value % step;
		if (Math.abs(rest) * 2 >= Math.abs(step))
		{
			return value - rest + (value < 0 ? -Math.abs(step) : Math.abs(step));
		}
		return value - rest;
	}

	/**
	 * A finite value unchanged; NaN and the infinities, which no coordinate can take, give 0.
	 */
	public static double sanitize(double value)
	{
		return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
	}

	public static int subtract(int a, int b)
	{
		return a - b;
	}

	public static long orBits(long a, long b)
	{
		return a | b;
	}

	public static double toDouble(double value)
	{
		return value;
	}

	public static long toLong(long value)
	{
		return value;
	}
}
