/*
 * Moves a normalized Lab color that fails the in-gamut test onto the gamut boundary by sampling.
 * It converts the color to LCh and keeps its hue fixed. It then takes 5000 lightness values,
 * starting at the context's minimum and stepping toward its maximum, and asks the context for the
 * maximum chroma at each one. The sample nearest the original point in the lightness–chroma plane
 * wins. That point is converted back, normalized and copied over the caller's array in place.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.SystemArray;

class ClosestLightnessGamutMapping implements GamutMapping {

    @Override
    public void mapToNearestBoundary(float[] lab, InGamutPredicate inGamutCheck, GamutMappingContext gamutMappingContext) {
        if (inGamutCheck.isInGamut(lab)) {
            return;
        }

        // The context is checked only after the in-gamut test, so a color that is already in gamut
        // returns even with a null context.
        if (gamutMappingContext == null) {
            throw new ArgumentNullException("gamutMappingContext");
        }

        // Denormalizing a copy leaves the caller's array untouched until the final copy.
        float[] tempLab = new float[3];
        SystemArray.copy(SystemArray.fromArray(lab), SystemArray.fromArray(tempLab), tempLab.length);

        ColorConverter.denormalizeLab(tempLab);

        float[] lch = ColorConverter.labToLch(tempLab);

        float originalLightness = lch[0];
        float originalChroma = lch[1];
        float hue = lch[2];

        float distance = 7000.0F;
        float clippedLightness = 7000.0F;
        float clippedChroma = 7000.0F;

        float minDistance = 7000.0F;

        // With a minimum of 3.1373 and a maximum of 100, each step is (100 - 3.1373) / 5000 ≈
        // 0.01937.
        float increment = (gamutMappingContext.maxLightness() - gamutMappingContext.minLightness()) /
                              5000.0F;
        float i = gamutMappingContext.minLightness();
        // sample the gamut boundary along lightness and keep the closest point
        for (int counter = 0; counter < 5000; counter++) {

            float maxChroma = gamutMappingContext.maxChroma(hue, i);

            distance = (float) MathUtil.sqrt(((i - originalLightness) * (i - originalLightness)) +
                                     ((maxChroma - originalChroma) *
                                           (maxChroma - originalChroma)));
            // The strict comparison keeps the earliest, lowest-lightness sample when two distances
            // tie.
            if (distance < minDistance) {
                minDistance = distance;
                clippedLightness = i;
                clippedChroma = maxChroma;
            }
            i += increment;
        }

        lch[0] = clippedLightness;
        lch[1] = clippedChroma;
        lch[2] = hue;

        float[] clippedLab = ColorConverter.lchToLab(lch);
        ColorConverter.normalizeLab(clippedLab);
        SystemArray.copy(SystemArray.fromArray(clippedLab), SystemArray.fromArray(lab), clippedLab.length);
    }
}
