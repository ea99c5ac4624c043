package com.aspose.page.internal.font2;

/**
 * Thrown to indicate that a font is in an invalid state.
 */
public class FontStateException extends IllegalStateException {
    public FontStateException() {
    }

    public FontStateException(String description) {
        super(description);
    }

    public FontStateException(String description, RuntimeException original) {
        super(description, original);
    }
}
