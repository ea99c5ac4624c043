package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Error with a message and an optional ComparisonException as its cause.
 */
public class FormatException extends BaseException {

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, ComparisonException innerException) {
        super(message, innerException);
    }
}
