/*
 * Holds a color as hue, saturation and lightness, each a fraction in 0..1, built from a Color2 and
 * turned back into one with toRgb.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

public class HslColor {
    private double hue;
    private double saturation;
    private double lightness;

    public HslColor() {
    }

    /**
     * Channels are scaled to 0..1 first; e.g. pure red (255,0,0) gives max 1, min 0, lightness
     * 0.5, saturation 1/(1+0) = 1 and hue 0.
     */
    public HslColor(Color2 color) {
        double rd = color.getRed() / 255.0;
        double gd = color.getGreen() / 255.0;
        double bd = color.getBlue() / 255.0;

        double max = MathUtil.max(MathUtil.max(rd, gd), bd);
        double min = MathUtil.min(MathUtil.min(rd, gd), bd);

        lightness = hue = saturation = (max + min) / 2.0;

        // Gray has no defined hue, so hue and saturation are both forced to 0.
        if (max == min) {
            hue = saturation = 0.0;
        } else {
            double d = max - min;
            saturation = lightness > 0.5 ?
                    d / (2.0 - max - min) :
                    d / (max + min);

            // Hue is found in sixths of the circle from whichever channel is the maximum; adding 6
            // keeps the red sector non-negative, and the division by 6 below brings it to 0..1.
            if (rd == max) {
                hue = (gd - bd) / d + (gd < bd ? 6 : 0);
            } else if (gd == max) {
                hue = (bd - rd) / d + 2.0;
            } else if (bd == max) {
                hue = (rd - gd) / d + 4.0;
            }
        }

        hue /= 6.0;
    }

    public Color2 toRgb() {
        double r, g, b;

        // Zero lightness is black whatever the other components are.
        if (lightness == 0.0) {
            r = g = b = 0.0;
        } else if (saturation == 0.0) {
            r = g = b = lightness;
        } else {
            double upper = lightness < 0.5 ?
                    lightness * (1.0 + saturation) :
                    lightness + saturation - lightness * saturation;
            double lower = 2.0 * lightness - upper;
            // Red and blue are sampled a third of the circle either side of hue; hueToRgbChannel
            // wraps positions that fall outside 0..1.
            r = hueToRgbChannel(lower, upper, hue + 1.0 / 3.0);
            g = hueToRgbChannel(lower, upper, hue);
            b = hueToRgbChannel(lower, upper, hue - 1.0 / 3.0);
        }

        // Casting truncates rather than rounds, so a channel of 0.999 gives 254.
        return Color2.fromArgb(
                (int) (255.0 * r),
                (int) (255.0 * g),
                (int) (255.0 * b));
    }

    /**
     * lower and upper bound the channel and huePosition is the hue. A single ±1 shift only
     * normalizes inputs in -1..2.
     */
    private static double hueToRgbChannel(double lower, double upper, double huePosition) {
        // Normalize huePosition to range [0..1].
        if (huePosition < 0) {
            huePosition += 1.0;
        }

        if (huePosition > 1.0) {
            huePosition -= 1.0;
        }

        // Return channel value:
        if (huePosition < 1.0 / 6.0) {
            return lower + (upper - lower) * 6.0 * huePosition;
        }

        if (huePosition < 0.5) {
            return upper;
        }

        if (huePosition < 2.0 / 3.0) {
            return lower + (upper - lower) * (2.0 / 3.0 - huePosition) * 6.0;
        }

        return lower;
    }

    public double getHue() {
        return hue;
    }

    public void setHue(double value) {
        // Setters clamp each component into 0..1.
        hue = MathUtil.min(MathUtil.max(value, 0.0), 1.0);
    }

    public double getSaturation() {
        return saturation;
    }

    public void setSaturation(double value) {
        saturation = MathUtil.min(MathUtil.max(value, 0.0), 1.0);
    }

    public double getLightness() {
        return lightness;
    }

    public void setLightness(double value) {
        lightness = MathUtil.min(MathUtil.max(value, 0.0), 1.0);
    }
}
