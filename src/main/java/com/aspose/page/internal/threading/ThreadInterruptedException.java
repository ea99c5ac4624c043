package com.aspose.page.internal.threading;

/**
 * A thread was interrupted while it waited or slept, as {@link ThreadInterruptException}.
 */
public class ThreadInterruptedException extends ThreadInterruptException {
    public ThreadInterruptedException(String message) {
        super(message);
    }
}
