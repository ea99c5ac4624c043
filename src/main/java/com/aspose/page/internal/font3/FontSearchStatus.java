package com.aspose.page.internal.font3;

/**
 * The state of the font search: 0 while the font folders are searched as configured.
 */
public final class FontSearchStatus
{
    private static volatile int status;

    private FontSearchStatus()
    {
    }

    public static int getStatus()
    {
        return status;
    }

    public static void setStatus(int value)
    {
        status = value;
    }
}
