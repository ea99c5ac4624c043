package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.font3.RasterImage;

/**
 * How the data of an image is to be read before it is written into a PDF: when enabled, the data is
 * decoded into a raster the image is re-encoded from.
 */
public class EncodeOptions
{
    private final boolean enabled;

    public EncodeOptions(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Decodes the data of an image into a raster.
     */
    public RasterImage decode(byte[] data)
    {
        return new RasterImage(data);
    }

    @Override
    public int hashCode()
    {
        return enabled ? 1 : 0;
    }
}
