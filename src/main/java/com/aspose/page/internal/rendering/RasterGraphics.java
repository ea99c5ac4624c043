package com.aspose.page.internal.rendering;

/**
 * The graphics that draw into a raster.
 */
public class RasterGraphics extends com.aspose.page.internal.font3.RasterGraphics
{
    public RasterGraphics(com.aspose.page.internal.font3.RasterImage image)
    {
        super(image);
    }
}
