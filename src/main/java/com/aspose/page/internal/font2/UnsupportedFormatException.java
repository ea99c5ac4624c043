package com.aspose.page.internal.font2;

/**
 * Thrown for a font data format the engine does not support.
 */
class UnsupportedFormatException extends FontException {
    public UnsupportedFormatException(String message) {
        super(message);
    }
}
