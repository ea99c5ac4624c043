/*
 * Moves a normalized Lab color that fails the in-gamut test onto the gamut boundary along a line
 * in the chroma–lightness plane at fixed hue. The line runs from the color toward a point at zero
 * chroma whose lightness is the context's cuspChroma value. Bisection on lightness finds two
 * boundary points, one on each side of that line and each within 0.005 degrees of it. The line
 * through those two points is then intersected with the original line. The result overwrites the
 * caller's array in place.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.SystemArray;

class HueBisectionGamutMapping implements GamutMapping {

    @Override
    public void mapToNearestBoundary(float[] lab, InGamutPredicate inGamutCheck, GamutMappingContext gamutMappingContext) {
        if (inGamutCheck.isInGamut(lab)) {
            return;
        }

        if (gamutMappingContext == null) {
            throw new ArgumentNullException("gamutMappingContext");
        }

        float[] tempLab = new float[3];
        SystemArray.copy(SystemArray.fromArray(lab), SystemArray.fromArray(tempLab), tempLab.length);

        ColorConverter.denormalizeLab(tempLab);

        float[] lch = ColorConverter.labToLch(tempLab);

        float originalLightness = lch[0];
        float originalChroma = lch[1];
        float hue = lch[2];

        float cuspChroma = gamutMappingContext.cuspChroma(hue);

        // slopeDegree is the angle, in degrees, of the original point as seen from the anchor. A
        // point with lightness equal to the anchor's gives 90.
        float slopeDegree = (float) ((MathUtil.atan2(originalChroma, cuspChroma - originalLightness) * 180.0D)
                                                   / 3.141592653589793D);

        float bisectionError = 0.005F;

        float tempLightness = originalLightness;
        float tempChroma = gamutMappingContext.maxChroma(hue, tempLightness);
        // A lightness outside the table range makes maxChroma return -1. The color is then left
        // unchanged.
        if (tempChroma < 0.0F) {
            return;
        }

        float belowTopLightness = -1.0F;
        float belowTopChroma = -1.0F;
        float aboveTopLightness = -1.0F;
        float aboveTopChroma = -1.0F;

        // bisect along lightness until boundary points on both sides of the line are found
        float prevLightness = cuspChroma;
        while (true) {
            double deltaDegree = ((float) MathUtil.atan2(tempChroma, cuspChroma - tempLightness) * 180.0D)
                                     / 3.141592653589793D - slopeDegree;

            // A non-positive angle difference means lightness goes up; a positive one means
            // lightness goes down. Each step is half the distance to the previous lightness.
            if (deltaDegree <= 0.0D) {
                if (MathUtil.abs(deltaDegree) <= bisectionError) {
                    belowTopLightness = tempLightness;
                    belowTopChroma = tempChroma;
                    // The loop exits only after both a below-line point and an above-line point
                    // have been recorded. The -1 starting values mark a side as not yet found.
                    if (aboveTopChroma >= 0.0D) {
                        break;
                    }
                }

                float lastLightness = tempLightness;
                tempLightness += ((float) (MathUtil.abs(prevLightness - tempLightness) / 2.0D));
                prevLightness = lastLightness;

            } else {
                if (MathUtil.abs(deltaDegree) <= bisectionError) {
                    aboveTopLightness = tempLightness;
                    aboveTopChroma = tempChroma;
                    if (belowTopChroma >= 0.0D) {
                        break;
                    }
                }

                float lastLightness = tempLightness;
                tempLightness -= ((float) (MathUtil.abs(prevLightness - tempLightness) / 2.0D));
                prevLightness = lastLightness;
            }
            tempChroma = gamutMappingContext.maxChroma(hue, tempLightness);
        }

        // intersect the line through the original color with the line through both boundary points
        double slope1 =
                (cuspChroma - originalLightness) /
              (0.0D - originalChroma);
        double intercept1 = originalLightness - slope1 * originalChroma;

        double slope2 = (aboveTopLightness - belowTopLightness) / (aboveTopChroma - belowTopChroma);
        double c = (belowTopLightness - slope2 * belowTopChroma - intercept1) / (slope1 - slope2);

        lch[0] = (float) (slope1 * c + intercept1);
        lch[1] = (float) c;
        lch[2] = hue;

        float[] clippedLab = ColorConverter.lchToLab(lch);
        ColorConverter.normalizeLab(clippedLab);
        SystemArray.copy(SystemArray.fromArray(clippedLab), SystemArray.fromArray(lab), clippedLab.length);
    }
}
