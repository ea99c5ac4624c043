/*
 * Adjusts ARGB pixel arrays in place and measures them: gamma through per-channel lookup tables,
 * brightness by adding a clamped offset, contrast by scaling each channel about mid-gray, and a
 * binarization threshold chosen by Otsu's method from a luminance histogram. Each method unpacks a
 * pixel into four 8-bit channels with shifts and masks, changes only red, green and blue, and
 * repacks them with alpha untouched. The methods keep no state and do not depend on each other.
 */
package com.aspose.page.internal.raster2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.MathUtil;

/**
 * Color adjustment helpers operating on ARGB pixel arrays.
 */
public class ColorFilters {

    /**
     * Applies a gamma correction to the image pixels.
     *
     * @param pixels     The pixel data to modify (ARGB).
     * @param powerRed   The gamma value for the red channel.
     * @param powerGreen The gamma value for the green channel.
     * @param powerBlue  The gamma value for the blue channel.
     */
    public static void applyGamma(int[] pixels, float powerRed, float powerGreen, float powerBlue) {
        // The 256-entry tables turn each channel into a single lookup, so the pow calls run 768
        // times however large the image is.
        byte[] tableRed = new byte[256];
        byte[] tableGreen = new byte[256];
        byte[] tableBlue = new byte[256];

        for (int x = 0; x < 256; x++) {
            // Each entry is 255*(x/255)^(1/power) plus 0.5, capped at 255. With power 1 the entry
            // for 128 is 128.5 before conversion, so the table is the identity; with power 2.2 it
            // is about 186.9, so mid-tones brighten.
            tableRed[x] = (byte) MathUtil.min(255,
                    CastHelper.castToInt32(255 * MathUtil.pow(x / 255d, 1.0 / powerRed) + 0.5, 14));
            tableGreen[x] = (byte) MathUtil.min(255,
                    CastHelper.castToInt32(255 * MathUtil.pow(x / 255d, 1.0 / powerGreen) + 0.5, 14));
            tableBlue[x] = (byte) MathUtil.min(255,
                    CastHelper.castToInt32(255 * MathUtil.pow(x / 255d, 1.0 / powerBlue) + 0.5, 14));
        }

        for (int j = 0; j < pixels.length; j++) {
            int color = pixels[j];

            // Alpha sits in bits 24-31, red in 16-23, green in 8-15 and blue in 0-7; masking with
            // 255 drops the sign bits that >> carries in from the alpha byte.
            int a = (color >> 24) & 255;
            int r = (color >> 16) & 255;
            int g = (color >> 8) & 255;
            int b = color & 255;

            r = CastHelper.castToInt32(tableRed[r], 6);
            g = CastHelper.castToInt32(tableGreen[g], 6);
            b = CastHelper.castToInt32(tableBlue[b], 6);

            pixels[j] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Adjusts the brightness of the image.
     *
     * @param pixels    The pixel data to modify (ARGB).
     * @param intensity The brightness adjustment value (-255 to 255).
     */
    public static void adjustBrightness(int[] pixels, int intensity) {
        // Clamping to plus or minus 255 loses nothing, since an offset of 255 already drives every
        // channel to its limit.
        if (intensity < -255) {
            intensity = -255;
        }
        if (intensity > 255) {
            intensity = 255;
        }

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];

            int a = (color >> 24) & 255;
            int r = (color >> 16) & 255;
            int g = (color >> 8) & 255;
            int b = color & 255;

            // Each channel is clamped on its own: red 200 with intensity 100 gives 300, stored as
            // 255, while blue 50 becomes 150.
            r += intensity;
            if (r < 0) {
                r = 0;
            }
            if (r > 255) {
                r = 255;
            }

            g += intensity;
            if (g < 0) {
                g = 0;
            }
            if (g > 255) {
                g = 255;
            }

            b += intensity;
            if (b < 0) {
                b = 0;
            }
            if (b > 255) {
                b = 255;
            }

            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Adjusts the contrast of the image.
     *
     * @param pixels   The pixel data to modify (ARGB).
     * @param contrast The contrast adjustment ratio (-100 to 100).
     */
    public static void adjustContrast(int[] pixels, float contrast) {
        if (contrast < -100) {
            contrast = -100;
        }
        if (contrast > 100) {
            contrast = 100;
        }

        // The factor is ((100 + contrast) / 100) squared, running from 0 at -100 through 1 at 0 to
        // 4 at 100; at -100 every channel collapses to 127.5.
        float adjustedContrast = 100 + contrast;
        adjustedContrast = adjustedContrast / 100;
        adjustedContrast *= adjustedContrast;

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];

            int a = (color >> 24) & 255;
            int r = (color >> 16) & 255;
            int g = (color >> 8) & 255;
            int b = color & 255;

            float redF = ((float) r / 255.0f);
            float greenF = ((float) g / 255.0f);
            float blueF = ((float) b / 255.0f);

            // Channels are pushed away from 0.5 by the factor; with contrast 50 (factor 2.25) red
            // 100 becomes about 65.6 and red 200 about 290.6, which the clamps below cut to 255.
            redF = ((redF - 0.5f) * adjustedContrast) + 0.5f;
            redF *= 255.0f;
            greenF = ((greenF - 0.5f) * adjustedContrast) + 0.5f;
            greenF *= 255.0f;
            blueF = ((blueF - 0.5f) * adjustedContrast) + 0.5f;
            blueF *= 255.0f;

            if (redF < 0) {
                redF = 0;
            }
            if (redF > 255) {
                redF = 255;
            }
            if (greenF < 0) {
                greenF = 0;
            }
            if (greenF > 255) {
                greenF = 255;
            }
            if (blueF < 0) {
                blueF = 0;
            }
            if (blueF > 255) {
                blueF = 255;
            }

            r = CastHelper.castToInt32(CastHelper.castToByte(redF, 13), 6);
            g = CastHelper.castToInt32(CastHelper.castToByte(greenF, 13), 6);
            b = CastHelper.castToInt32(CastHelper.castToByte(blueF, 13), 6);

            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Computes the threshold using Otsu's method.
     *
     * @param pixels The pixel data (ARGB).
     * @return The calculated threshold.
     */
    public static byte computeOtsuThreshold(int[] pixels) {
        // The three weights add up to 1, so the luminance stays within 0..255 and indexes the
        // 256-entry histogram.
        final double Rf = 0.2126;
        final double Gf = 0.7152;
        final double Bf = 0.0722;

        int[] hist = new int[256];
        for (int color : pixels) {
            int r = (color >> 16) & 255;
            int g = (color >> 8) & 255;
            int b = color & 255;

            double l = (Rf * r + Gf * g + Bf * b);
            hist[CastHelper.castToInt32(l, 14)]++;
        }

        int total = pixels.length;

        float sum = 0.0f;
        // sum is the total luminance of all pixels, so the foreground mean for each candidate can
        // be taken as sum minus sumB over wF.
        for (int t = 0; t < 256; t++) {
            sum += (long) t * hist[t];
        }

        float sumB = 0.0f;
        int wB = 0;
        int wF = 0;

        float varMax = 0.0f;
        int threshold = 0;

        // Each t splits the histogram into background 0..t and foreground t+1..255; the loop skips
        // t until the background is non-empty and stops once the foreground is empty. For an empty
        // array or one with a single luminance no split qualifies and threshold stays 0.
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) {
                continue;
            }

            wF = total - wB;
            if (wF == 0) {
                break;
            }

            sumB += ((long) t * hist[t]);

            float mB = sumB / (float) wB;
            float mF = (sum - sumB) / (float) wF;

            float varBetween = (float) wB * wF * (mB - mF) * (mB - mF);
            // The strict comparison keeps the lowest t among equal variances.
            if (varBetween > varMax) {
                varMax = varBetween;
                threshold = t;
            }
        }

        // Thresholds above 127 come back as negative bytes, so callers need value & 255 to recover
        // 0..255.
        return (byte) threshold;
    }
}
