package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

/**
    The exception that is thrown when some error happen on ICC profile object.
**/
public class IccProfileException extends ComparisonException
{
    /**
     * Clut3D.readValues throws this for too few grid points or an oversized CLUT.
     */
    public IccProfileException(String message)
    {
        super(message);
    }
}
