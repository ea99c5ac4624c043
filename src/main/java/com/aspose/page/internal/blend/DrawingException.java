/*
 * Subclass of RootException with a no-argument constructor and a message constructor, both passed
 * straight to super.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.RootException;

public class DrawingException extends RootException {
    public DrawingException() {
        super();
    }

    public DrawingException(String message) {
        super(message);
    }
}
