package com.aspose.page.internal.font2;

/**
 * Thrown when a font cannot be parsed.
 */
class FontParsingException extends FontException {
    public FontParsingException(String message) {
        super(message);
    }

    public FontParsingException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
