package com.aspose.page.internal.validation;

import com.aspose.page.internal.runtime.ArgumentException;

/**
 * Checks the conditions arguments must meet.
 */
public final class Guard
{
    private Guard()
    {
    }

    /**
     * Throws ArgumentException with the message when the condition is false.
     */
    public static void check(boolean condition, String message)
    {
        if (!condition)
        {
            throw new ArgumentException(message);
        }
    }
}
