package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that is thrown when a member lookup finds more than one member
 * (AmbiguousMatchException).
 */
public class UnsupportedMemberException extends ExceptionBase {
    public UnsupportedMemberException() {
        super("Ambiguous match found.");
    }

    public UnsupportedMemberException(String message) {
        super(message);
    }
}
