package com.aspose.page.internal.font2;

/**
 * Thrown for an array or table of the wrong size.
 */
class InvalidSizeException extends FontException {
    public InvalidSizeException(String message) {
        super(message);
    }
}
