/*
 * Subclass of FontStateException adding no state; constructors forward an optional message and
 * runtime cause.
 */
package com.aspose.page.internal.font2;

class FontException6 extends FontStateException {
    public FontException6() {
    }

    public FontException6(String message) {
        super(message);
    }

    public FontException6(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
