package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

/**
 * All components are fractions in 0..1. Hue is a fraction of a full turn.
 */
public class HslColor {
    private double hue;
    private double saturation;
    private double lightness;

    public HslColor() {
    }

    public HslColor(Color2 color) {
        double rd = color.getRed() / 255.0;
        double gd = color.getGreen() / 255.0;
        double bd = color.getBlue() / 255.0;

        double max = MathUtil.max(MathUtil.max(rd, gd), bd);
        double min = MathUtil.min(MathUtil.min(rd, gd), bd);

        // Lightness is the midpoint of max and min. Pure red gives 0.5, saturation 1 and hue 0.
        lightness = hue = saturation = (max + min) / 2.0;

        if (max == min) {
            hue = saturation = 0.0;
        } else {
            double d = max - min;
            saturation = lightness > 0.5 ?
                    d / (2.0 - max - min) :
                    d / (max + min);

            if (rd == max) {
                // Adding 6 keeps hue non-negative before the division by 6.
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

        // Zero lightness is black whatever the saturation.
        if (lightness == 0.0) {
            r = g = b = 0.0;
        } else if (saturation == 0.0) {
            r = g = b = lightness;
        } else {
            // temp1 is the upper channel bound and temp2 the lower.
            double temp1 = lightness < 0.5 ?
                    lightness * (1.0 + saturation) :
                    lightness + saturation - lightness * saturation;
            double temp2 = 2.0 * lightness - temp1;
            // The channels sample the hue curve one third of a turn apart.
            r = hueToRgbChannel(temp2, temp1, hue + 1.0 / 3.0);
            g = hueToRgbChannel(temp2, temp1, hue);
            b = hueToRgbChannel(temp2, temp1, hue - 1.0 / 3.0);
        }

        // This truncates rather than rounds: 0.999 * 255 = 254.7 becomes 254.
        return Color2.fromArgb(
                (int) (255.0 * r),
                (int) (255.0 * g),
                (int) (255.0 * b));
    }

    /**
     * temp1 is the lower bound, temp2 the upper, and temp3 the hue position. A single ±1 shift
     * only normalizes inputs in -1..2.
     */
    private static double hueToRgbChannel(double temp1, double temp2, double temp3) {
        // Normalize temp3 to range [0..1].
        if (temp3 < 0) {
            temp3 += 1.0;
        }

        if (temp3 > 1.0) {
            temp3 -= 1.0;
        }

        // Return channel value:
        if (temp3 < 1.0 / 6.0) {
            return temp1 + (temp2 - temp1) * 6.0 * temp3;
        }

        if (temp3 < 0.5) {
            return temp2;
        }

        if (temp3 < 2.0 / 3.0) {
            return temp1 + (temp2 - temp1) * (2.0 / 3.0 - temp3) * 6.0;
        }

        return temp1;
    }

    public double getHue() {
        return hue;
    }

    /**
     * Setters clamp to 0..1; the Color2 constructor assigns fields directly.
     */
    public void setHue(double value) {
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
