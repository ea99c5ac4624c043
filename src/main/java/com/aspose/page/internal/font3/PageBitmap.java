package com.aspose.page.internal.font3;

/**
 * The bitmap a page is rendered into, of a size in pixels and a resolution.
 */
public class PageBitmap extends RasterImage
{
    public PageBitmap(int width, int height, float xdpi, float ydpi)
    {
        super(width, height, xdpi, ydpi);
    }
}
