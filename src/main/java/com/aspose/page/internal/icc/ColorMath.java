package com.aspose.page.internal.icc;

/**
 * Helpers of the colour transforms: clamping, tolerances and colour space signatures.
 */
final class ColorMath
{
    public static final float TOLERANCE = 1e-4f;

    private ColorMath()
    {
    }

    /**
     * Clamps a normalized value to [0, 1].
     */
    public static float clamp(float value)
    {
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }

    /**
     * Clamps to [0, 1]; NaN gives 0.
     */
    public static float clamp01(float value)
    {
        return value > 0 ? (value < 1 ? value : 1) : 0;
    }

    public static void clampAll(float[] pixel)
    {
        for (int i = 0; i < pixel.length; i++)
        {
            pixel[i] = clamp(pixel[i]);
        }
    }

    public static boolean isOne(float value)
    {
        return Math.abs(value - 1) <= TOLERANCE;
    }

    public static boolean isLab(long space)
    {
        return space == ColorSpaceType.labData;
    }

    private static boolean isPcs(long space)
    {
        return space == ColorSpaceType.labData || space == ColorSpaceType.xyzData;
    }

    /**
     * Tells whether data of one colour space can feed a stage taking another: the same space, or both
     * connection spaces (XYZ and Lab), which the transform converts into each other.
     */
    public static boolean isCompatible(long output, long input)
    {
        return output == input || (isPcs(output) && isPcs(input));
    }

    /**
     * Gets the number of channels of a colour space signature.
     */
    public static int getChannelCount(long space)
    {
        switch ((int) space)
        {
            case ColorSpaceType.grayData:
                return 1;
            case ColorSpaceType.cmykData:
                return 4;
            case ColorSpaceType.n2ColorData:
                return 2;
            case ColorSpaceType.n3ColorData:
                return 3;
            case ColorSpaceType.n4ColorData:
                return 4;
            case ColorSpaceType.n5ColorData:
                return 5;
            case ColorSpaceType.n6ColorData:
                return 6;
            case ColorSpaceType.n7ColorData:
                return 7;
            case ColorSpaceType.n8ColorData:
                return 8;
            case ColorSpaceType.n9ColorData:
                return 9;
            case ColorSpaceType.n10ColorData:
                return 10;
            case ColorSpaceType.n11ColorData:
                return 11;
            case ColorSpaceType.n12ColorData:
                return 12;
            case ColorSpaceType.n13ColorData:
                return 13;
            case ColorSpaceType.n14ColorData:
                return 14;
            case ColorSpaceType.n15ColorData:
                return 15;
            default:
                return 3;
        }
    }

    /**
     * Gets the four characters of a signature, such as "RGB " for 0x52474220.
     */
    public static String signatureToString(long signature)
    {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++)
        {
            chars[i] = (char) ((signature >>> (24 - 8 * i)) & 0xFF);
        }
        return new String(chars);
    }

    public static String toSignature(int signature)
    {
        return signatureToString(signature & 0xFFFFFFFFL);
    }

    /**
     * Gets the name of a profile class signature.
     */
    public static String getDeviceClassName(int deviceClass)
    {
        switch (deviceClass)
        {
            case 0x73636E72:
                return "Input";
            case 0x6D6E7472:
                return "Display";
            case 0x70727472:
                return "Output";
            case 0x6C696E6B:
                return "DeviceLink";
            case 0x73706163:
                return "ColorSpace";
            case 0x61627374:
                return "Abstract";
            case 0x6E6D636C:
                return "NamedColor";
            default:
                return toSignature(deviceClass);
        }
    }
}
