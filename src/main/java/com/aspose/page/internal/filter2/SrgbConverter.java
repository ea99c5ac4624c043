package com.aspose.page.internal.filter2;

import com.aspose.page.internal.runtime.MathUtil;

/**
 * <p>Utility class to assist with converting between the SRGB numeric encoding and linear
 * light.</p>
 */
public class SrgbConverter
{
    /**
     * <p>Converts an sRGB-encoded number to a linear intensity value. Takes a single 8-bit
     * channel. Returns a value in the range 0 to 1.</p>
     */
    public static double toLinear(int nonlinear)
    {
        // Inputs outside 0..255 fall into the clamping branches and give 0 or 1.
        double s = nonlinear / 255.0;

        if (s < 0.0)
        {
            return 0.0;
        }
        else if (s <= 0.04045)
        {
            // Linear segment. 0.04045 / 12.92 is about 0.0031308, the matching break point in
            // toSrgb.
            return s / 12.92;
        }
        else if (s <= 1.0)
        {
            // Channel 128 gives s of about 0.502, which yields about 0.216.
            return MathUtil.pow((s + 0.055) / 1.055, 2.4);
        }
        else
        {
            return 1.0;
        }
    }

    /**
     * <p>Converts a linear intensity value to the equivalent sRGB-encoded number. Note that the
     * input value should be between 0 and 1.</p>
     */
    public static int toSrgb(double linear)
    {
        double s;

        if (linear < 0.0)
        {
            s = 0.0;
        }
        else if (linear <= 0.0031308)
        {
            s = 12.92 * linear;
        }
        else if (linear < 1.0)
        {
            s = 1.055 * MathUtil.pow(linear, 1.0 / 2.4) - 0.055;
        }
        else
        {
            // Exactly 1.0 takes this branch, so both 1.0 and anything above encode as 255.
            s = 1.0;
        }

        // 0.216 rounds back to 128, and 0 stays 0.
        return (int) MathUtil.round(s * 255.0);
    }
}
