/*
 * Holds a fixed gamut boundary in LCh form and runs a pluggable clipping strategy against it.
 * Maximum chroma is tabulated by hue, every 10 degrees from 0 to 360, and by lightness, at
 * minLightness and then every 5 units up to 100. maxChroma interpolates that table bilinearly, and
 * cuspChroma interpolates a per-hue table linearly. clipToGamut records the caller's predicate and
 * then passes the strategy two things: a predicate routed back through isInGamut, and this object
 * as the context, so the strategy samples these tables. When no predicate has been recorded,
 * isInGamut compares chroma against the tabulated limit.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.SystemArray;

class GamutBoundary implements GamutMappingContext {
    /**
     * The strategy is fixed at construction and cannot be null once construction succeeds.
     */
    private final GamutMapping clippingStrategy;
    /**
     * This field is mutable shared state. It holds whichever predicate the most recent clipToGamut
     * call supplied, including null, and later isInGamut calls use it.
     */
    private InGamutPredicate inGamutCheck;

    public GamutBoundary(GamutMapping clippingStrategy) {
        this.clippingStrategy = clippingStrategy;
        // The field is assigned before the check, but the constructor throws on null, so no
        // instance ever exists without a strategy.
        if (this.clippingStrategy == null) {
            throw new ArgumentNullException("clippingStrategy");
        }
    }

    @Override
    public void clipToGamut(float[] color, InGamutPredicate inGamutCheck) {
        // Storing the predicate first matters, because the strategy's in-gamut callback reads this
        // field during the same call.
        this.inGamutCheck = inGamutCheck;
        if (this.clippingStrategy != null) {
            // The wrapper sends every in-gamut test through isInGamut. A null caller predicate
            // therefore falls back to the table check instead of failing inside the strategy.
            this.clippingStrategy.mapToNearestBoundary(color, new InGamutPredicate() {
                                                           @Override
                                                           public boolean isInGamut(float[] labColor) {
                                                               return GamutBoundary.this.isInGamut(labColor);
                                                           }
                                                       },
                this);
        }
    }

    @Override
    public boolean isInGamut(float[] lab) {
        // A non-null recorded predicate takes precedence, and the table-based test is used only
        // when none was supplied.
        return inGamutCheck != null ? inGamutCheck.isInGamut(lab) : checkHueInGamut(lab);
    }

    @Override
    public float maxChroma(float hue, float L) {

        // A lightness outside [3.1373, 100] yields -1 as an out-of-range signal. Callers such as
        // checkHueInGamut treat a negative result as out of gamut.
        if ((L < minLightness()) || (L > maxLightness())) {
            return -1.0F;
        }

        // These two loops wrap any finite hue into [0, 360). For example, -30 becomes 330 and 725
        // becomes 5.
        while (hue < 0.0D) {
            hue += 360.0F;
        }

        while (hue >= 360.0D) {
            hue -= 360.0F;
        }

        // Because hue is below 360, hue / 10 is below 36. The row index i1 and the i1 + 1 used
        // below therefore stay within the 37 table rows, and the last row repeats the first so
        // that hues near 360 blend toward 0.
        int i1 = CastHelper.castToInt32(hue / hueStep(), 13);

        // d1 is the fractional position between rows i1 and i1 + 1. For hue 125 with i1 = 12, d1 =
        // (125 - 120) / 10 = 0.5.
        float d1 = (hue - i1 * hueStep()) / hueStep();

        float d2;
        int i2;

        // Column 0 sits at minLightness rather than at 0. Below 5 the fraction therefore spans
        // from 3.1373 to 5; L = 4 gives d2 = 0.8627 / 1.8627 ≈ 0.463.
        if (L < lightnessStep()) {
            i2 = 0;
            d2 = (L - minLightness()) / (lightnessStep() - minLightness());
        } else if (L >= maxLightness()) {
            i2 = 19;
            d2 = 1.0F;
        } else {
            // Column j holds lightness j × 5 for j ≥ 1. For L = 37, (37 - 5) / 5 = 6.4, the index
            // becomes 7, and d2 = (37 - 35) / 5 = 0.4, blending columns 7 and 8.
            i2 = CastHelper.castToInt32((L - lightnessStep()) / lightnessStep(), 13);
            i2++;
            d2 = (L - i2 * lightnessStep()) / lightnessStep();
        }

        // bilinear interpolation between neighbouring hue and lightness entries
        return (float) (((maxChromaTable[i1][i2] * (1.0D - d2) + maxChromaTable[i1][i2 + 1] * d2) * (1.0D -
                       d1)) +
                   ((maxChromaTable[(i1 + 1)][i2] *
                         (1.0D - d2) +
                         maxChromaTable[(i1 + 1)][(i2 + 1)] *
                             d2) *
                        d1));
    }

    @Override
    public float cuspChroma(float hue) {

        // The hue wrapping and the row choice repeat maxChroma's steps, so both methods index hue
        // the same way.
        while (hue < 0.0D) {
            hue += 360.0F;
        }

        while (hue >= 360.0D) {
            hue -= 360.0F;
        }

        int i1 = CastHelper.castToInt32(hue / hueStep(), 13);

        float d1 = (hue - i1 * hueStep()) / hueStep();

        // The result is a linear blend of two adjacent entries from lightnessByHue. For hue 125 it
        // is 75 × 0.5 + 65 × 0.5 = 70.
        return (float) (lightnessByHue[i1] * (1.0D - d1) + lightnessByHue[(i1 + 1)] * d1);
    }

    /**
     * Converts a copy of the normalized Lab color to LCh and compares its chroma with the
     * tabulated maximum at the same hue and lightness.
     */
    private boolean checkHueInGamut(float[] lab) {
        float[] tempLab = new float[3];
        SystemArray.copy(SystemArray.fromArray(lab), SystemArray.fromArray(tempLab), tempLab.length);

        ColorConverter.denormalizeLab(tempLab);

        float[] lch = ColorConverter.labToLch(tempLab);

        float maxC = maxChroma(lch[2], lch[0]);
        if (maxC < 0.0F) {
            return false;
        }
        // Chroma exactly equal to the limit counts as in gamut.
        return !(lch[1] > maxC);
    }

    @Override
    public float hueStep() {
        // These four values define the table grid, and the table sizes depend on them. Changing a
        // step or a bound requires reshaping maxChromaTable and lightnessByHue to match.
        return 10.0F;
    }

    @Override
    public float lightnessStep() {
        return 5.0F;
    }

    @Override
    public float minLightness() {
        return 3.1373F;
    }

    @Override
    public float maxLightness() {
        return 100.0F;
    }

    /**
     * The table has 37 rows, one per 10 degrees of hue from 0 to 360, and 21 columns, one per
     * lightness grid point. Every row starts and ends at 0 chroma.
     */
    private final float[][] maxChromaTable = {{0.0F, 11.0F, 26.0F, 39.0F, 52.0F,
                                                      64.0F, 74.0F, 83.0F, 91.0F, 92.0F, 91.0F, 87.0F, 82.0F, 75.0F,
                                                      67.0F, 57.0F,
                                                      47.0F, 37.0F, 25.0F, 13.0F, 0.0F},
            {
         0.0F, 10.0F, 24.0F, 38.0F, 50.0F, 62.0F, 73.0F, 82.0F, 90.0F, 92.0F,
         91.0F, 87.0F, 82.0F,
         75.0F, 67.0F, 58.0F, 48.0F, 37.0F, 26.0F, 13.0F, 0.0F},
            {0.0F,
                 10.0F, 23.0F, 37.0F, 50.0F,
                 62.0F, 73.0F, 84.0F, 93.0F, 94.0F, 94.0F, 90.0F, 85.0F, 78.0F,
                 70.0F, 60.0F,
                 50.0F, 39.0F, 27.0F, 14.0F, 0.0F},
            {0.0F,
                 9.0F, 22.0F, 35.0F, 48.0F,
                 61.0F, 74.0F, 86.0F, 98.0F, 100.0F, 101.0F, 96.0F, 90.0F, 83.0F,
                 75.0F, 65.0F, 54.0F,
                 42.0F, 30.0F, 15.0F, 0.0F},
            {0.0F,
                 8.0F, 21.0F, 34.0F, 47.0F, 60.0F, 73.0F, 83.0F, 93.0F, 97.0F, 101.0F,
                 99.0F, 97.0F,
                 90.0F, 83.0F, 73.0F, 61.0F, 47.0F, 34.0F, 17.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 32.0F, 43.0F, 55.0F, 66.0F, 77.0F, 88.0F, 95.0F, 99.0F, 101.0F,
                 100.0F, 98.0F, 92.0F, 85.0F, 72.0F, 56.0F, 40.0F, 20.0F, 0.0F},
            {0.0F,
                 7.0F, 17.0F, 27.0F, 37.0F, 47.0F, 57.0F, 67.0F, 76.0F, 84.0F, 91.0F, 96.0F,
                 100.0F, 102.0F, 103.0F, 98.0F, 90.0F, 72.0F, 51.0F, 26.0F, 0.0F},
            {0.0F,
                 6.0F, 16.0F, 25.0F, 34.0F, 43.0F, 52.0F, 60.0F, 68.0F, 76.0F, 83.0F, 90.0F, 96.0F,
                 100.0F, 104.0F, 107.0F, 109.0F, 100.0F, 74.0F, 37.0F, 0.0F},
            {0.0F,
                 6.0F, 15.0F, 23.0F, 32.0F, 40.0F, 48.0F, 57.0F, 64.0F, 71.0F,
                 78.0F, 85.0F, 91.0F, 97.0F,
                 103.0F, 107.0F, 110.0F, 113.0F, 110.0F, 70.0F, 0.0F},
            {0.0F,
                 6.0F, 14.0F, 22.0F, 30.0F, 39.0F, 47.0F, 55.0F, 62.0F, 68.0F, 75.0F, 82.0F, 88.0F,
                 95.0F, 101.0F, 106.0F, 112.0F, 117.0F, 120.0F, 123.0F, 0.0F},
            {0.0F,
                 6.0F, 14.0F, 22.0F, 30.0F, 38.0F,
                 46.0F, 54.0F, 61.0F, 68.0F,
                 74.0F, 81.0F, 88.0F, 94.0F, 100.0F, 106.0F,
                 109.0F, 112.0F, 112.0F, 92.0F, 0.0F},
            {0.0F,
                 6.0F, 14.0F, 22.0F, 31.0F,
                 39.0F, 47.0F, 55.0F, 63.0F, 69.0F, 76.0F, 83.0F, 89.0F, 96.0F, 100.0F, 103.0F,
                 106.0F, 107.0F, 102.0F, 75.0F, 0.0F},
            {0.0F,
                 6.0F, 15.0F, 24.0F, 32.0F,
                 41.0F, 49.0F,
                 58.0F, 66.0F, 73.0F, 80.0F, 87.0F, 93.0F, 98.0F, 101.0F, 102.0F, 99.0F, 91.0F,
                 73.0F, 50.0F, 0.0F},
            {0.0F,
                 6.0F, 16.0F, 25.0F,
                 35.0F, 44.0F, 54.0F,
                 63.0F, 72.0F, 80.0F, 87.0F, 93.0F, 97.0F, 101.0F, 99.0F, 94.0F, 86.0F, 73.0F,
                 56.0F, 34.0F, 0.0F},
            {0.0F,
                 7.0F, 18.0F, 28.0F,
                 38.0F, 48.0F, 57.0F, 67.0F, 77.0F, 86.0F, 95.0F, 98.0F, 101.0F, 97.0F, 93.0F, 85.0F,
                 75.0F, 61.0F, 44.0F, 26.0F, 0.0F},
            {0.0F,
                 7.0F, 19.0F, 30.0F,
                 40.0F, 51.0F, 62.0F, 72.0F, 83.0F, 92.0F, 97.0F, 99.0F, 96.0F, 91.0F,
                 85.0F, 76.0F, 66.0F, 52.0F, 37.0F, 22.0F, 0.0F},
            {0.0F,
                 7.0F, 20.0F,
                 32.0F, 44.0F, 56.0F, 68.0F,
                 80.0F, 92.0F, 96.0F, 99.0F, 97.0F, 92.0F, 87.0F, 79.0F, 70.0F, 59.0F, 46.0F, 33.0F, 19.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 32.0F, 43.0F,
                 53.0F, 64.0F, 75.0F, 85.0F, 91.0F,
                 96.0F, 93.0F, 89.0F, 82.0F, 75.0F, 65.0F, 55.0F, 42.0F, 30.0F, 17.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 31.0F,
                 41.0F, 52.0F,
                 62.0F, 72.0F, 81.0F, 87.0F, 92.0F,
                 90.0F, 86.0F, 79.0F,
                 71.0F, 61.0F, 52.0F, 40.0F, 28.0F, 15.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 30.0F,
                 40.0F, 50.0F, 60.0F, 68.0F, 76.0F, 82.0F, 87.0F, 85.0F, 82.0F,
                 76.0F, 69.0F, 60.0F, 50.0F, 39.0F, 27.0F, 14.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 30.0F, 38.0F, 47.0F,
                 56.0F, 63.0F, 70.0F, 76.0F,
                 82.0F, 81.0F, 77.0F,
                 72.0F, 66.0F, 58.0F, 49.0F, 38.0F, 27.0F, 14.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 29.0F, 37.0F, 46.0F,
                 53.0F, 60.0F, 66.0F, 73.0F,
                 79.0F, 80.0F, 75.0F, 70.0F,
                 64.0F, 57.0F, 49.0F, 38.0F, 27.0F, 14.0F, 0.0F},
            {0.0F,
                 8.0F, 20.0F, 29.0F, 37.0F, 45.0F,
                 52.0F, 59.0F, 65.0F, 71.0F, 76.0F, 75.0F, 72.0F,
                 68.0F, 63.0F, 56.0F, 48.0F, 38.0F, 27.0F, 14.0F, 0.0F},
            {0.0F,
                 9.0F, 20.0F, 29.0F, 38.0F, 46.0F, 53.0F, 59.0F, 65.0F, 70.0F,
                 75.0F, 73.0F, 71.0F,
                 66.0F, 61.0F, 54.0F, 46.0F, 36.0F, 26.0F, 13.0F, 0.0F},
            {0.0F,
                 10.0F, 22.0F, 31.0F, 40.0F,
                 48.0F, 55.0F, 61.0F, 67.0F, 71.0F, 74.0F,
                 70.0F, 66.0F, 61.0F, 56.0F, 49.0F, 41.0F, 32.0F, 23.0F, 12.0F, 0.0F},
            {0.0F,
                 11.0F, 24.0F, 34.0F, 43.0F,
                 51.0F, 59.0F,
                 65.0F, 70.0F, 73.0F, 71.0F, 68.0F, 63.0F,
                 58.0F, 52.0F, 45.0F, 38.0F, 30.0F, 21.0F, 11.0F, 0.0F},
            {0.0F,
                 14.0F, 27.0F, 38.0F, 48.0F,
                 57.0F, 64.0F, 69.0F, 73.0F,
                 73.0F, 70.0F, 66.0F, 61.0F, 56.0F,
                 50.0F, 43.0F,
                 35.0F, 28.0F, 20.0F, 10.0F, 0.0F},
            {0.0F,
                 17.0F, 32.0F, 45.0F, 55.0F, 65.0F, 70.0F, 75.0F, 75.0F,
                 73.0F, 70.0F, 66.0F,
                 61.0F, 55.0F, 49.0F, 42.0F, 34.0F, 27.0F,
                 19.0F, 10.0F, 0.0F},
            {0.0F,
                 21.0F, 42.0F, 55.0F,
                 68.0F, 75.0F, 81.0F,
                 80.0F, 79.0F, 76.0F, 72.0F, 67.0F, 61.0F,
                 55.0F, 49.0F, 41.0F,
                 34.0F, 26.0F, 18.0F, 9.0F, 0.0F},
            {0.0F,
                 26.0F, 52.0F, 68.0F, 83.0F, 86.0F,
                 89.0F, 87.0F, 84.0F, 80.0F, 75.0F, 69.0F,
                 63.0F, 57.0F, 50.0F,
                 42.0F,
                 35.0F, 27.0F, 18.0F, 10.0F, 0.0F},
            {0.0F,
                 25.0F, 69.0F, 82.0F, 95.0F, 94.0F,
                 93.0F,
                 91.0F, 88.0F, 85.0F, 79.0F, 73.0F, 66.0F,
                 59.0F, 52.0F,
                 44.0F, 36.0F, 28.0F,
                 19.0F, 10.0F, 0.0F},
            {0.0F,
                 21.0F, 51.0F, 74.0F,
                 91.0F, 97.0F, 100.0F, 98.0F, 95.0F, 90.0F, 84.0F,
                 77.0F, 70.0F, 63.0F, 55.0F,
                 47.0F, 39.0F,
                 30.0F,
                 20.0F, 10.0F, 0.0F},
            {0.0F,
                 18.0F, 41.0F,
                 62.0F, 79.0F,
                 91.0F, 102.0F, 101.0F, 98.0F, 95.0F, 89.0F, 83.0F, 76.0F,
                 68.0F, 60.0F,
                 51.0F,
                 42.0F, 32.0F, 22.0F, 11.0F, 0.0F},
            {0.0F,
                 16.0F, 35.0F, 53.0F,
                 71.0F,
                 82.0F, 91.0F,
                 100.0F, 104.0F, 102.0F, 98.0F, 91.0F, 84.0F, 76.0F, 67.0F, 57.0F, 47.0F, 36.0F,
                 24.0F, 12.0F, 0.0F},
            {0.0F,
                 14.0F, 31.0F, 46.0F, 61.0F, 73.0F,
                 83.0F, 92.0F, 101.0F, 103.0F,
                 99.0F, 95.0F, 89.0F, 80.0F,
                 71.0F, 61.0F, 50.0F, 38.0F, 26.0F,
                 13.0F, 0.0F},
            {0.0F,
                 12.0F, 28.0F, 42.0F, 55.0F, 68.0F, 77.0F, 86.0F,
                 94.0F, 96.0F, 93.0F, 90.0F, 85.0F, 77.0F,
                 68.0F, 58.0F, 48.0F, 37.0F,
                 25.0F, 13.0F, 0.0F},
            {0.0F,
                 11.0F, 26.0F, 39.0F, 52.0F, 64.0F, 74.0F, 83.0F, 91.0F, 92.0F, 91.0F, 87.0F,
                 82.0F, 75.0F,
                 67.0F, 57.0F, 47.0F, 37.0F, 25.0F, 13.0F, 0.0F}};

    /**
     * The 37 entries are indexed by hue in 10-degree steps, like the rows of maxChromaTable, and
     * the first and last entries are equal. cuspChroma returns a blend of these values, and the
     * hue-bisection strategy uses that result as a lightness.
     */
    private final float[] lightnessByHue = {45.0F, 45.0F, 50.0F,
                                                    50.0F, 50.0F, 55.0F, 70.0F,
                                                    80.0F, 85.0F, 95.0F, 90.0F,
                                                    85.0F, 75.0F,
                                                    65.0F, 60.0F, 55.0F, 50.0F,
                                                    50.0F, 50.0F, 50.0F, 50.0F,
                                                    55.0F, 50.0F,
                                                    50.0F, 50.0F, 45.0F, 45.0F,
                                                    40.0F, 30.0F, 30.0F, 20.0F,
                                                    30.0F, 30.0F,
                                                    40.0F, 45.0F, 45.0F, 45.0F};
}
