package com.aspose.page.internal.font2;

/**
 * Base of the exceptions thrown for invalid font data.
 */
class BaseDataException extends RuntimeException {
    public BaseDataException() {
    }

    public BaseDataException(String message) {
        super(message);
    }

    public BaseDataException(String message, RuntimeException inner) {
        super(message, inner);
    }
}
