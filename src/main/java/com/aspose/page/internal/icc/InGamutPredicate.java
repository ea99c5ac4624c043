package com.aspose.page.internal.icc;

/**
 * Tells whether a Lab colour lies inside a gamut.
 */
interface InGamutPredicate
{
    boolean isInGamut(float[] lab);
}
