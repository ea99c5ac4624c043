package com.aspose.page.internal.rendering;

/**
 * A raster of a size in pixels, as drawn into by {@link RasterGraphics}.
 */
public class RasterImage extends com.aspose.page.internal.font3.RasterImage
{
    public RasterImage(int width, int height)
    {
        super(width, height);
    }
}
