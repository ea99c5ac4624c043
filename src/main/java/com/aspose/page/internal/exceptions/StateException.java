package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Error with a message and an optional ComparisonException as its cause.
 */
public class StateException extends BaseException {

    public StateException(String message) {
        super(message);
    }

    public StateException(String message, ComparisonException exception) {
        super(message, exception);
    }
}
