package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.ImageHandle;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.units.TextureBrush;

/**
 * Loads the images embedded in pages as rasters.
 */
final class ImageLoader
{
    private ImageLoader()
    {
    }

    /**
     * Decodes the data of the image into a raster.
     *
     * @param strict Whether data that cannot be decoded throws; otherwise it gives an empty 1 by 1 raster.
     */
    static Object load(TextureBrush image, boolean strict)
    {
        ByteStream stream = new ByteStream(image.getData(), false);
        try
        {
            ImageBase decoded = ImageBase.load(stream);
            return new ImageHandle(decoded instanceof RasterImage ? decoded : new RasterImage(decoded));
        }
        catch (RuntimeException e)
        {
            if (strict)
            {
                throw e;
            }
            return new ImageHandle(new RasterImage(1, 1));
        }
        finally
        {
            stream.close();
        }
    }
}
