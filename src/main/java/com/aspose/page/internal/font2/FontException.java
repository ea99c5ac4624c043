package com.aspose.page.internal.font2;

/**
 * Thrown when font data is invalid or a font operation fails.
 */
public class FontException extends FontStateException {
    public FontException() {
    }

    public FontException(String message) {
        super(message);
    }

    public FontException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
