/*
 * Builds the table object that matches the number of inputs: three gives a Clut3D, four a Clut4D,
 * and any other count throws NotSupportedException. Clut3D.create forwards here.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.NotSupportedException;

/**
    Creates CLUT's.
**/
class ClutFactory
{
    /// Returns, depending on the inputChannels, a 3D or 4D CLUT.
    public static Clut3D create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        switch (inputChannels)
        {
            case 3:
                return new Clut3D(inputChannels, outputChannels, gridPoints, precision);
            case 4:
                return new Clut4D(inputChannels, outputChannels, gridPoints, precision);
            default:
                throw new NotSupportedException("Only 3D and 4D CLUT are supported");
        }
    }
}
