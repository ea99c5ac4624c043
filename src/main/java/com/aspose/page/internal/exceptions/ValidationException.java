package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.RootException;

/**
 * Thrown by IndexedImage when decoded data has the wrong pixel count; may wrap a
 * RootException.
 */
public class ValidationException extends BaseException {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, RootException exception) {
        super(message, exception);
    }
}
