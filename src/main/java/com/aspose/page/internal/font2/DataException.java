package com.aspose.page.internal.font2;

/**
 * Data error built on BaseDataException. Its constructors only forward the message and cause, and
 * only an unchecked cause is accepted.
 */
class DataException extends BaseDataException {
    /**
     * Initializes a new instance of the:DataException class.
     */
    public DataException() {
        super();
    }

    /**
     * Initializes a new instance of the:DataException class with a specified
     * error message.
     *
     * @param message The message that describes the error.
     */
    public DataException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the:DataException class with a specified
     * error message and a reference to the inner exception that is the cause of
     * this exception.
     *
     * @param message The error message that explains the reason for the
     *                exception.
     * @param inner   The exception that is the cause of the current exception, or a
     *                null reference if no inner exception is specified.
     */
    public DataException(String message, RuntimeException inner) {
        super(message, inner);
    }
}
