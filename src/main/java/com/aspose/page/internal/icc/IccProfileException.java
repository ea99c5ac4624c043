package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

/**
    The exception that is thrown when some error happen on ICC profile object.
**/
public class IccProfileException extends RootException
{
    /**
     * Clut3D.readValues throws this for too few grid points or an oversized CLUT.
     */
    public IccProfileException(String message)
    {
        super(message);
    }
}
