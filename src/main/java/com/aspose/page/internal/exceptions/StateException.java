package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.RootException;

/**
 * Error with a message and an optional RootException as its cause.
 */
public class StateException extends BaseException {

    public StateException(String message) {
        super(message);
    }

    public StateException(String message, RootException exception) {
        super(message, exception);
    }
}
