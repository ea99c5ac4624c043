package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that wraps an exception thrown by invoked code (TargetInvocationException).
 */
public class WrappedException extends ExceptionBase {
    public WrappedException(Throwable inner) {
        super("Exception has been thrown by the target of an invocation.", inner);
    }
}
