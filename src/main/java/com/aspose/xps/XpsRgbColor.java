/*
 * Holds one color in either of two forms, chosen by which constructor runs: whole-number sRGB
 * components or linear scRGB floats; toColor and toString branch on that form.
 */
package com.aspose.xps;

import java.awt.Color;

/**
 * Incapsulates sRGB color (integer components) and scRGB color (linear float components).
 */
public final class XpsRgbColor extends XpsColor
{
    /**
     * Each component holds either a whole sRGB value or a linear scRGB value, as scRgb tells.
     */
    private final float alpha;
    private final float red;
    private final float green;
    private final float blue;
    /**
     * True for scRGB colors, written in "sc#" syntax.
     */
    private final boolean scRgb;

    XpsRgbColor(Color color)
    {
        // AWT colors give whole-number components, so the result takes the sRGB form.
        this(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    XpsRgbColor(int r, int g, int b)
    {
        this(r, g, b, 255);
    }

    XpsRgbColor(int r, int g, int b, int alpha)
    {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = alpha;
        this.scRgb = false;
    }

    XpsRgbColor(float r, float g, float b)
    {
        this(r, g, b, 1f);
    }

    XpsRgbColor(float r, float g, float b, float alpha)
    {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = alpha;
        this.scRgb = true;
    }

    @Override
    public Color toColor()
    {
        if (!scRgb)
        {
            return new Color((int)red, (int)green, (int)blue, (int)alpha);
        }
        // The color channels pass through the sRGB transfer curve before clampByte, while alpha
        // stays linear and goes straight to clampByte.
        return new Color(clampByte(toSrgb(red)), clampByte(toSrgb(green)), clampByte(toSrgb(blue)), clampByte(alpha));
    }

    /**
     * Converts a linear scRGB component to the sRGB transfer curve.
     */
    private static float toSrgb(float c)
    {
        if (c <= 0.0031308f)
        {
            // Near-black values use the linear part, e.g. 0.002 becomes 0.02584.
            return 12.92f * c;
        }
        // Other values use the power curve, e.g. 0.5 becomes about 0.735.
        return (float)(1.055 * Math.pow(c, 1 / 2.4) - 0.055);
    }

    @Override
    public String toString()
    {
        if (scRgb)
        {
            return "sc#" + XpsObject.formatNumber(alpha) + "," + XpsObject.formatNumber(red) + ","
                + XpsObject.formatNumber(green) + "," + XpsObject.formatNumber(blue);
        }
        // Alpha comes first, e.g. opaque red (alpha 255, red 255, green 0, blue 0) gives
        // #FFFF0000.
        return String.format("#%02X%02X%02X%02X", (int)alpha, (int)red, (int)green, (int)blue);
    }
}
