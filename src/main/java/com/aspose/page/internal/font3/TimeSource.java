package com.aspose.page.internal.font3;

/**
 * Gives time stamps in milliseconds for timing.
 */
public final class TimeSource
{
    private TimeSource()
    {
    }

    /**
     * Gets the milliseconds of a monotonic clock, wrapped to an int like a tick count.
     */
    public static int now()
    {
        return (int) (System.nanoTime() / 1000000L);
    }
}
