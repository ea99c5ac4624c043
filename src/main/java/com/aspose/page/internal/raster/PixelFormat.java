package com.aspose.page.internal.raster;

/**
 * The layout of the pixels of an image, by its code as System.Drawing numbers it: the bits per pixel
 * in bits 8 to 15, with flags for indexed (0x10000), alpha (0x40000) and premultiplied alpha (0x80000).
 */
public class PixelFormat
{
    public final int value;

    public PixelFormat(int value)
    {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof PixelFormat && ((PixelFormat) obj).value == value;
    }

    @Override
    public int hashCode()
    {
        return value;
    }
}
