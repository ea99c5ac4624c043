package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.RootException;

/**
 * Error with a message and an optional RootException as its cause.
 */
public class DecodeException extends BaseException {

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, RootException exception) {
        super(message, exception);
    }
}
