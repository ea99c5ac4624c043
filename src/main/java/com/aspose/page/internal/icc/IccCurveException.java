/*
 * Exception type for curve errors that passes its message straight to RootException.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

public class IccCurveException extends RootException
{
    public IccCurveException(String message)
    {
        super(message);
    }
}
