package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that is thrown when an I/O error occurs.
 */
public class StreamException extends ExceptionBase {
    public StreamException() {
        super("I/O error occurred.");
    }

    public StreamException(String message) {
        super(message);
    }

    public StreamException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
