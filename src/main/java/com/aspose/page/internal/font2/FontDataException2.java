/*
 * Subclass of FontException6 adding no state; constructors forward an optional message and runtime
 * cause.
 */
package com.aspose.page.internal.font2;

class FontDataException2 extends FontException6 {
    public FontDataException2() {
    }

    public FontDataException2(String message) {
        super(message);
    }

    public FontDataException2(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
