package com.aspose.page.internal.font3;

/**
 * The graphics that draw into an image.
 */
public class ImageGraphics extends RasterGraphics
{
    public ImageGraphics(RasterImage image)
    {
        super(image);
    }
}
