package com.aspose.page.internal.runtime;

/**
 * A time interval used as a timeout (TimeSpan), held in 100-nanosecond ticks.
 */
public final class TimeoutValue
{
	private final long ticks;

	public TimeoutValue(long ticks)
	{
		this.ticks = ticks;
	}

	public static TimeoutValue fromMilliseconds(double milliseconds)
	{
		return new TimeoutValue((long) (milliseconds * 10000));
	}

	public long getTicks()
	{
		return ticks;
	}

	/**
	 * The interval in whole and fractional milliseconds.
	 */
	public double getMilliseconds()
	{
		return ticks / 10000.0;
	}
}
