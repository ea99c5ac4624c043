package com.aspose.page.internal.rendering;

import com.aspose.page.internal.geometry2.RasterImage;

import java.awt.image.BufferedImage;

/**
 * Encodes a raster as bilevel rows for the fax filters: one bit per pixel, the first pixel in the high
 * bit, each row padded to a whole byte; 1 is white and 0 black, a pixel being white when its luminance
 * is at least half.
 */
public class RasterEncoder
{
    public byte[] encode(RasterImage image)
    {
        BufferedImage bitmap = image.getBufferedImage();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int stride = (width + 7) / 8;
        byte[] rows = new byte[stride * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int argb = bitmap.getRGB(x, y);
                int alpha = (argb >>> 24) & 0xFF;
                int luminance = (299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF)) / 1000;
                // transparent pixels show the white page
                luminance = (luminance * alpha + 255 * (255 - alpha)) / 255;
                if (luminance >= 128)
                {
                    rows[y * stride + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return rows;
    }
}
