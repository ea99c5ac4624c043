/*
 * Immutable interval of doubles whose min is strictly below its max, used to test, clamp and
 * linearly remap values between two ranges such as 0..255 and 0..1.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class DoubleRange
{
	public final double min;

	public final double max;

	public DoubleRange(double min, double max)
	{
		// Equal bounds are refused, which keeps getLength above zero so remap never divides by
		// zero.
		if (min >= max)
		{
			throw new ArgumentOutOfRangeException("min", "Minimum must be less than maximum");
		}
		this.min = min;
		this.max = max;
	}

	public double getLength()
	{
		return max - min;
	}

	public static DoubleRange byteRange()
	{
		return new DoubleRange(0, 255.0);
	}

	public static DoubleRange unitRange()
	{
		return new DoubleRange(0, 1.0);
	}

	/**
	 * Maps value to the same fraction of newBand: 127.5 is halfway through byteRange, so unitRange
	 * gives 0.5. Values outside valueBand throw instead of being extrapolated.
	 */
	public static double remap(double value, DoubleRange valueBand, DoubleRange newBand)
	{
		if (valueBand == null)
		{
			throw new ArgumentNullException("valueBand");
		}
		if (newBand == null)
		{
			throw new ArgumentNullException("newBand");
		}
		if (!valueBand.contains(value))
		{
			throw new ArgumentOutOfRangeException("value");
		}
		double fraction = (value - valueBand.min) / valueBand.getLength();
		return newBand.min + (newBand.getLength() * fraction);
	}

	/**
	 * Both bounds are inclusive.
	 */
	public boolean contains(double value)
	{
		return value >= min && value <= max;
	}

	public double clamp(double value)
	{
		if (contains(value))
		{
			return value;
		}
		if (value < min)
		{
			return min;
		}
		return max;
	}
}
