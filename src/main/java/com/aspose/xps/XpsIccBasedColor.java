package com.aspose.xps;

import java.awt.Color;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * Incapsulates ICC based color: the components of a color in the space of an ICC profile.
 */
public final class XpsIccBasedColor extends XpsColor
{
    private final XpsIccProfile iccProfile;
    /**
     * Alpha first, then the color components, as in the ContextColor syntax.
     */
    private final float[] components;

    XpsIccBasedColor(XpsIccProfile iccProfile, float... components)
    {
        this.iccProfile = iccProfile;
        this.components = components.clone();
    }

    XpsIccProfile getIccProfile()
    {
        return this.iccProfile;
    }

    /**
     * The URI of the profile part, as written in the ContextColor syntax.
     */
    String getProfileUri()
    {
        return this.iccProfile.getPartName();
    }

    @Override
    public Color toColor()
    {
        ICC_ColorSpace space = new ICC_ColorSpace(ICC_Profile.getInstance(this.iccProfile.getData()));
        int n = space.getNumComponents();
        // Without an alpha value in front, the color is opaque.
        int first = components.length > n ? 1 : 0;
        float[] values = new float[n];
        for (int i = 0; i < n && first + i < components.length; i++)
        {
            values[i] = Math.max(space.getMinValue(i), Math.min(space.getMaxValue(i), components[first + i]));
        }
        float[] rgb = space.toRGB(values);
        float alpha = first == 1 ? components[0] : 1f;
        return new Color(clampByte(rgb[0]), clampByte(rgb[1]), clampByte(rgb[2]), clampByte(alpha));
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ContextColor ").append(getProfileUri()).append(' ');
        for (int i = 0; i < components.length; i++)
        {
            sb.append(i > 0 ? "," : "").append(XpsObject.formatNumber(components[i]));
        }
        return sb.toString();
    }
}
