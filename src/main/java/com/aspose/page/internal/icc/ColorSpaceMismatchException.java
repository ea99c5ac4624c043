package com.aspose.page.internal.icc;

/**
 * Thrown when a profile added to a transform does not take the colour space the previous profile gives.
 */
class ColorSpaceMismatchException extends IccProfileException
{
    public ColorSpaceMismatchException()
    {
        super("The input colour space of the profile does not match the output colour space of the previous profile.");
    }
}
