package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.runtime.RootException;

/**
 * Unlike the other exceptions here, it extends RootException, so it can be passed as their
 * inner exception.
 */
public class ParameterException extends RootException {

    public ParameterException(String message) {
        super(message);
    }

    public ParameterException(String message, RootException innerException) {
        super(message, innerException);
    }
}
