package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

/**
    The exception that is thrown when some error happen on ICC profile object.
**/
public class IccTagException extends RootException
{
    /**
     * Thrown for tag errors; the message goes unchanged to RootException.
     */
    public IccTagException(String message)
    {
        super(message);
    }
}
