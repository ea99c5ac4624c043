package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Curve error counterpart of IccTagException; carries only its message.
 */
public class IccCurveException extends ComparisonException
{
    public IccCurveException(String message)
    {
        super(message);
    }
}
