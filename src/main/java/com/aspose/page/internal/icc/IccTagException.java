package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

/**
    The exception that is thrown when some error happen on ICC profile object.
**/
public class IccTagException extends ComparisonException
{
    /**
     * Thrown for tag errors; the message goes unchanged to ComparisonException.
     */
    public IccTagException(String message)
    {
        super(message);
    }
}
