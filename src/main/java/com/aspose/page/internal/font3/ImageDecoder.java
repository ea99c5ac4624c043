package com.aspose.page.internal.font3;

/**
 * Decodes the data of an image into a raster, to read its pixels.
 */
public class ImageDecoder extends RasterImage
{
    public ImageDecoder(byte[] data)
    {
        super(data);
    }
}
