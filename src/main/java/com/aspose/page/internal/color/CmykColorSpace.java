package com.aspose.page.internal.color;

import java.awt.color.ColorSpace;

/**
 * A device CMYK colour space. Colours convert to and from sRGB with the plain device formulas
 * (red = (1 - cyan) * (1 - black), and so on), and to and from CIE XYZ through sRGB.
 */
public class CmykColorSpace extends ColorSpace {
    private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    public CmykColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }

    @Override
    public float[] toRGB(float[] cmyk) {
        float k = 1 - cmyk[3];
        return new float[] {(1 - cmyk[0]) * k, (1 - cmyk[1]) * k, (1 - cmyk[2]) * k};
    }

    @Override
    public float[] fromRGB(float[] rgb) {
        float max = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        if (max <= 0)
            return new float[] {0, 0, 0, 1};
        return new float[] {(max - rgb[0]) / max, (max - rgb[1]) / max, (max - rgb[2]) / max, 1 - max};
    }

    @Override
    public float[] toCIEXYZ(float[] cmyk) {
        return SRGB.toCIEXYZ(toRGB(cmyk));
    }

    @Override
    public float[] fromCIEXYZ(float[] xyz) {
        return fromRGB(SRGB.fromCIEXYZ(xyz));
    }
}
