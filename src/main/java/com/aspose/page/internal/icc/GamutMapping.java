package com.aspose.page.internal.icc;

/**
 * Moves an out-of-gamut Lab colour onto the boundary of a gamut.
 */
interface GamutMapping
{
    void mapToNearestBoundary(float[] lab, InGamutPredicate inGamutCheck, GamutMappingContext gamutMappingContext);
}
