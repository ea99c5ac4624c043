package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * Thrown by an element or a visitor to stop the traversal at the failing element; the groups
 * around it still get their leave calls.
 */
public class ElementException extends ExceptionBase {
    public ElementException() {
        super();
    }

    public ElementException(String message) {
        super(message);
    }

    public ElementException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
