package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Unlike the other exceptions here, it extends ComparisonException, so it can be passed as their
 * inner exception.
 */
public class ParameterException extends ComparisonException {

    public ParameterException(String message) {
        super(message);
    }

    public ParameterException(String message, ComparisonException innerException) {
        super(message, innerException);
    }
}
