package com.aspose.page.internal.xml;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * The exception that is thrown for malformed XML and failed XML operations.
 */
public class XmlException extends ExceptionBase {
    public XmlException(String message) {
        super(message);
    }

    public XmlException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
