package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Base type for drawing failures; Filter instances match against it.
 */
public class DrawingException extends ComparisonException {
    public DrawingException() {
        super();
    }

    public DrawingException(String message) {
        super(message);
    }
}
