package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that is thrown when a synchronization method is called on an object whose lock
 * the calling thread does not hold (SynchronizationLockException).
 */
public class SynchronizationException extends ExceptionBase {
    public SynchronizationException(String message) {
        super(message);
    }
}
