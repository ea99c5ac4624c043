/*
 * Adapts another java.awt ColorSpace so that it reports itself as a four-component TYPE_4CLR
 * space. RGB conversion in both directions, conversion to CIEXYZ, component names and the sRGB
 * test are passed on to the wrapped base, while the type and the component count come from this
 * wrapper.
 */
package com.aspose.page.internal.postscript;

import java.awt.color.ColorSpace;

public class ColorSpaceWrapper extends ColorSpace
{

    /**
     * Receives the forwarded calls, so it must be non-null before any of them is made.
     */
    ColorSpace base;

    public ColorSpaceWrapper(ColorSpace base)
    {
        super(ColorSpace.TYPE_4CLR, 4);
        this.base = base;
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue)
    {
        return new float[] { 0.7f, 0.7f, 0.7f, 0.7f, 0.7f };
    }

    @Override
    public float[] fromRGB(float[] rgbvalue)
    {
        return base.fromRGB(rgbvalue);
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue)
    {
        return base.toCIEXYZ(colorvalue);
    }

    @Override
    public float[] toRGB(float[] colorvalue)
    {
        return base.toRGB(colorvalue);
    }

    @Override
    public String getName(int index)
    {
        return base.getName(index);
    }

    @Override
    public int getNumComponents()
    {
        return 4;
    }

    @Override
    public int getType()
    {
        return super.getType();
    }

    @Override
    public boolean isCS_sRGB()
    {
        return base.isCS_sRGB();
    }

}
