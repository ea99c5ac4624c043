package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.RootException;

/**
 * Error with a message and an optional RootException as its cause.
 */
public class FormatException extends BaseException {

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, RootException innerException) {
        super(message, innerException);
    }
}
