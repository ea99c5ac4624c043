package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that is thrown when a thread is interrupted while it waits or sleeps.
 */
public class ThreadInterruptException extends ExceptionBase {
    public ThreadInterruptException() {
        super("Thread was interrupted from a waiting state.");
    }

    public ThreadInterruptException(String message) {
        super(message);
    }
}
