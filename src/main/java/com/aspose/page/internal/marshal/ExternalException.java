/*
 * Exception for failures reported by an external component, carrying an HRESULT-style error code
 * that getErrorCode reads back from the base class.
 */
package com.aspose.page.internal.marshal;

import com.aspose.page.internal.runtime.CoreException;

public class ExternalException extends CoreException {

    private static final String defaultMessage = "External component has thrown an exception.";

    // HRESULT E_FAIL (0x80004005)
    public ExternalException()
    {
        super(defaultMessage);
        super.setHResult(-2147467259);
    }

    public ExternalException(String message)
    {
        super(message);
        super.setHResult(-2147467259);
    }

    public ExternalException(String message, Throwable innerException)
    {
        super(message, innerException);
        super.setHResult(-2147467259);
    }

    /**
     * Only this constructor takes a caller-chosen code; the other three all set the same fixed
     * default.
     */
    public ExternalException(String message, int errorCode)
    {
        super(message);
        super.setHResult(errorCode);
    }

    public int getErrorCode() {
        return super.getHResult();
    }
}
