package com.aspose.page.internal.pngcodec;

/**
 * The properties of a PNG image its header chunk (IHDR) records.
 */
public class PngImageInfo
{
    private final long width;
    private final long height;
    private final byte bitDepth;
    private final int colorType;
    private final byte interlace;

    /**
     * @param colorType The PNG colour type: 0 gray, 2 RGB, 3 indexed, 4 gray with alpha, 6 RGB with alpha.
     * @param interlace 0 for no interlace, 1 for Adam7.
     */
    public PngImageInfo(long width, long height, byte bitDepth, int colorType, byte interlace)
    {
        this.width = width;
        this.height = height;
        this.bitDepth = bitDepth;
        this.colorType = colorType;
        this.interlace = interlace;
    }

    public long getWidth()
    {
        return width;
    }

    public long getHeight()
    {
        return height;
    }

    public byte getBitDepth()
    {
        return bitDepth;
    }

    public int getColorType()
    {
        return colorType;
    }

    public byte getInterlace()
    {
        return interlace;
    }
}
