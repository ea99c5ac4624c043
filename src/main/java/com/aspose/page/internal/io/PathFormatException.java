package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ArgumentException;

/**
 * The exception that is thrown when a path or file name is not of a legal form.
 */
public class PathFormatException extends ArgumentException {
    public PathFormatException(String message) {
        super(message);
    }
}
