package com.aspose.page.internal.rendering;

/**
 * An adjustment of the colours of an image: a colour mode (0 as is, 1 grayscale, 2 black and white),
 * and gamma and contrast normalized to [0, 1], where 0.5 leaves the image unchanged.
 */
public class ColorAdjustment
{
    private static final float NEUTRAL = 0.5f;
    private static final float TOLERANCE = 1e-4f;

    private final int mode;
    private final float gamma;
    private final float contrast;

    public ColorAdjustment(int mode, float gamma, float contrast)
    {
        this.mode = mode;
        this.gamma = gamma;
        this.contrast = contrast;
    }

    public int getMode()
    {
        return mode;
    }

    public float getGamma()
    {
        return gamma;
    }

    public float getContrast()
    {
        return contrast;
    }

    public static boolean isDefaultGamma(float gamma)
    {
        return Math.abs(gamma - NEUTRAL) < TOLERANCE;
    }

    public static boolean isDefaultContrast(float contrast)
    {
        return Math.abs(contrast - NEUTRAL) < TOLERANCE;
    }
}
