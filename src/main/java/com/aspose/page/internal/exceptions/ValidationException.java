package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Thrown by IndexedImage when decoded data has the wrong pixel count; may wrap a
 * ComparisonException.
 */
public class ValidationException extends BaseException {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, ComparisonException exception) {
        super(message, exception);
    }
}
