package com.aspose.page.internal.icc;

/**
 * Describes the boundary of a gamut in LCh terms, sampled by hue and lightness steps, for gamut mapping.
 */
interface GamutMappingContext extends InGamutPredicate
{
    /**
     * Moves a Lab colour into the gamut; the predicate, when given, decides what lies inside.
     */
    void clipToGamut(float[] color, InGamutPredicate inGamutCheck);

    /**
     * Gets the largest chroma of the gamut at a hue and lightness, negative outside its lightness range.
     */
    float maxChroma(float hue, float lightness);

    /**
     * Gets the chroma of the cusp, the most saturated colour of the gamut at a hue.
     */
    float cuspChroma(float hue);

    float hueStep();

    float lightnessStep();

    float minLightness();

    float maxLightness();
}
