package com.aspose.page.internal.font2;

/**
 * Unchecked font-state error. The inner cause must be a RuntimeException, so checked exceptions
 * have to be wrapped first.
 */
public class PageException extends FontStateException {
    /**
     * Initializes a new instance of the:PageException class.
     */
    public PageException() {
        super();
    }

    /**
     * Initializes a new instance of the:PageException class with a specified
     * error message.
     *
     * @param message The message that describes the error.
     */
    public PageException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the:PageException class with a specified
     * error message and a reference to the inner exception that is the cause of
     * this exception.
     *
     * @param message The error message that explains the reason for the
     *                exception.
     * @param inner   The exception that is the cause of the current exception, or a
     *                null reference if no inner exception is specified.
     */
    public PageException(String message, RuntimeException inner) {
        super(message, inner);
    }
}
