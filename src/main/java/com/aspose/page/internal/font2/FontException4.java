/*
 * Font state exception subtype whose constructors pass an optional message and cause to
 * FontStateException.
 */
package com.aspose.page.internal.font2;

public class FontException4 extends FontStateException {
    public FontException4() {

    }

    public FontException4(String description) {
        super(description);
    }

    public FontException4(String description, RuntimeException original) {
        super(description, original);
    }
}
