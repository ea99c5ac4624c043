package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that is thrown when a thread is aborted (ThreadAbortException).
 */
public class AbortException extends ExceptionBase {
    public AbortException() {
        super("Thread was being aborted.");
    }
}
