package com.aspose.page.internal.render;

import com.aspose.page.internal.runtime.ExceptionBase;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A transparent ARGB raster that brushes are painted into.
 */
public class RasterImage {

    private final BufferedImage image;

    public RasterImage(int width, int height) {
        image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    BufferedImage getImage() {
        return image;
    }

    /**
     * The raster encoded as PNG.
     */
    public byte[] getBitmap() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new ExceptionBase("The raster could not be encoded.", e);
        }
        return out.toByteArray();
    }
}
