package com.aspose.page.internal.font2;

/**
 * Thrown by ErrorUtil.throwError with a formatted FontError message. Any inner cause must be a
 * RuntimeException.
 */
public class FontFormatException2 extends FontStateException {
    /**
     * Initializes a new instance of the:FontFormatException class.
     */
    public FontFormatException2() {
        super();
    }

    /**
     * Initializes a new instance of the:FontFormatException class with a
     * specified error message.
     *
     * @param message The message that describes the error.
     */
    public FontFormatException2(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the:FontFormatException class with a
     * specified error message and a reference to the inner exception that is
     * the cause of this exception.
     *
     * @param message The error message that explains the reason for the
     *                exception.
     * @param inner   The exception that is the cause of the current exception, or a
     *                null reference if no inner exception is specified.
     */
    public FontFormatException2(String message, RuntimeException inner) {
        super(message, inner);
    }
}
