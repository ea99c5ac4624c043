/*
 * An immutable interval held as a count of 100-nanosecond ticks, read back raw or as milliseconds
 * and seconds.
 */
package com.aspose.page.internal.runtime;

/**
 * A time interval (System.TimeSpan) in 100-nanosecond ticks.
 */
public final class TimeSpan
{
	private final long ticks;

	public TimeSpan(long ticks)
	{
		this.ticks = ticks;
	}

	public long getTicks()
	{
		return ticks;
	}

	public double getTotalMilliseconds()
	{
		// There are 10000 ticks per millisecond, so 25000 ticks gives 2.5.
		return ticks / 10000.0;
	}

	public double getTotalSeconds()
	{
		return ticks / 10000000.0;
	}
}
