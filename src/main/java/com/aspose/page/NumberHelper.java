package com.aspose.page;

import com.aspose.page.internal.metering.ConsumptionStore;

/**
 * Number conversion and the metering of processed data for {@link ProductHelper}.
 */
final class NumberHelper
{
	private NumberHelper()
	{
	}

	/**
	 * Converts to int as .NET's Convert.ToInt32 does: rounds half to even.
	 *
	 * @throws ArithmeticException when the value is out of the int range or not a number
	 */
	static int toInt(double value)
	{
		double rounded = Math.rint(value);
		if (Double.isNaN(value) || rounded < Integer.MIN_VALUE || rounded > Integer.MAX_VALUE)
			throw new ArithmeticException("Value was either too large or too small for an Int32.");
		return (int) rounded;
	}

	/** Counts one operation on the given number of bytes under the metered licence. */
	static void apply(long value)
	{
		apply(value, 1);
	}

	/** Counts the given number of operations on the given number of bytes under the metered licence. */
	static void apply(long value, int scale)
	{
		ConsumptionStore.getInstance().add(value, scale);
	}
}
