/*
 * Encodes a rendered image with ImageIO after normalizing the format name. Formats that store no
 * alpha get a flattened opaque copy of the image. A non-BufferedImage source is first wrapped as a
 * BufferedImage built from a copy of its raster, then handled by the BufferedImage overload.
 */
package com.aspose.page.internal.graphics2;

import com.aspose.page.UserProperties;
import com.aspose.page.internal.imaging.EncoderProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Writes images through javax.imageio. Formats without alpha (BMP, JPEG) get the image laid over
 * the BACKGROUND colour of the properties, white when none is set.
 */
public final class ImageExporter {
    private ImageExporter() {
    }

    /** Writes any rendered image, through a BufferedImage over a copy of its pixels. */
    public static void write(java.awt.image.RenderedImage image, String format, UserProperties properties,
            OutputStream out) throws IOException {
        if (image instanceof BufferedImage) {
            write((BufferedImage) image, format, properties, out);
            return;
        }
        // copyData(null) allocates a new raster holding all of the image's pixels, and it keeps
        // the source color model and its premultiplied state.
        write(new BufferedImage(image.getColorModel(), image.copyData(null),
                image.getColorModel().isAlphaPremultiplied(), null), format, properties, out);
    }

    public static void write(BufferedImage image, String format, UserProperties properties, OutputStream out)
            throws IOException {
        // ImageIO writer names are matched here in lower case, with jpg and tif mapped to jpeg and
        // tiff, so "JPG" becomes "jpeg".
        String name = format.toLowerCase(Locale.ROOT);
        if (name.equals("jpg")) {
            name = "jpeg";
        } else if (name.equals("tif")) {
            name = "tiff";
        }
        BufferedImage toWrite = image;
        // Images without alpha are written as they are. Only alpha images bound for BMP or JPEG
        // are flattened.
        if ((name.equals("bmp") || name.equals("jpeg")) && image.getColorModel().hasAlpha()) {
            Color background = properties != null && properties.get(EncoderProperties.BACKGROUND) != null
                    ? properties.getPropertyColor(EncoderProperties.BACKGROUND) : Color.WHITE;
            toWrite = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = toWrite.createGraphics();
            g.setColor(background);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            // Drawing with the default SrcOver rule blends translucent pixels with the background
            // fill.
            g.drawImage(image, 0, 0, null);
            g.dispose();
        }
        // ImageIO.write returns false when no writer handles the format name, which is turned into
        // an IOException.
        if (!ImageIO.write(toWrite, name, out)) {
            throw new IOException("No image writer for format " + format);
        }
    }
}
