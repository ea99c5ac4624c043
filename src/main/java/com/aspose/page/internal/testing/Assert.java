package com.aspose.page.internal.testing;

/**
 * Reports a failed check of the test helpers.
 */
public final class Assert
{
    private Assert()
    {
    }

    /**
     * Throws an AssertionError with the message.
     */
    public static void fail(String message)
    {
        throw new AssertionError(message);
    }
}
