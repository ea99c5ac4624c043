/*
 * Turns one image into RTF text. toString decodes the bytes with ImageIO to get the pixel size and
 * picks the JPEG or PNG blip kind. It re-encodes other formats, hex-encodes the bytes and fills
 * them, with the position and goal size in twips from RtfUnits, into PICTURE_FORMAT. Nothing is
 * cached, so each call repeats the work.
 */
package com.aspose.page.internal.rtf;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An image placed on the page at a position and size in points, written as an RTF \pict group.
 * JPEG data is embedded as it is, PNG data too, and any other format javax.imageio reads is
 * re-encoded as PNG.
 */
public class RtfPicture
{
    /**
     * Slots 0 and 1 take the position in twips, 2 the blip kind, 3 and 4 the pixel size, 5 and 6
     * the goal size, and 7 the hex data.
     */
    private static final String PICTURE_FORMAT = "\\pard\\pvpg\\phpg\\posx{0}\\posy{1}{{\\pict\\{2}\\picw{3}\\pich{4}\\picwgoal{5}\\pichgoal{6} {7}}}\\par";

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private final PointF position;

    private final SizeF size;

    private final byte[] imageData;

    private final ImageFormat imageFormat;

    /**
     * imageFormat null takes the format from the data's signature.
     */
    public RtfPicture(PointF position, SizeF size, byte[] imageData, ImageFormat imageFormat)
    {
        this.position = position;
        this.size = size;
        this.imageData = imageData;
        this.imageFormat = imageFormat;
    }

    @Override
    public String toString()
    {
        BufferedImage image;
        try
        {
            // JPEG and PNG bytes are decoded too, because picw and pich come from the decoded
            // image. A null from ImageIO.read and a read error both end in ArgumentException.
            image = ImageIO.read(new ByteArrayInputStream(imageData));
        }
        catch (IOException e)
        {
            image = null;
        }
        if (image == null)
            throw new ArgumentException("The image data cannot be read.");

        // With no format given, FF D8 marks JPEG and 89 followed by "PNG" marks PNG. A given
        // format other than these two makes both false.
        boolean jpeg = imageFormat != null ? imageFormat.equals(ImageFormat.getJpeg())
                : imageData.length > 1 && (imageData[0] & 0xFF) == 0xFF && (imageData[1] & 0xFF) == 0xD8;
        boolean png = !jpeg && (imageFormat != null ? imageFormat.equals(ImageFormat.getPng())
                : imageData.length > 3 && (imageData[0] & 0xFF) == 0x89 && imageData[1] == 'P' && imageData[2] == 'N' && imageData[3] == 'G');
        byte[] data = imageData;
        if (!jpeg && !png)
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try
            {
                ImageIO.write(image, "png", stream);
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e);
            }
            data = stream.toByteArray();
        }

        char[] hex = new char[data.length * 2];
        for (int i = 0; i < data.length; i++)
        {
            // Masking after the shift drops sign extension: byte A7 is -89 and shifts to -6, and &
            // 0xF gives 10, so "a7" is written.
            hex[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xF];
            hex[2 * i + 1] = HEX_DIGITS[data[i] & 0xF];
        }

        // At 20 twips per point, a position of (36, 72) gives posx 720 and posy 1440, and each
        // value is rounded.
        PointF location = RtfUnits.toTwips(position);
        SizeF goal = RtfUnits.toTwips(size);
        return StringFormatter.format(PICTURE_FORMAT, Math.round(location.getX()), Math.round(location.getY()),
                jpeg ? "jpegblip" : "pngblip", image.getWidth(), image.getHeight(),
                Math.round(goal.getWidth()), Math.round(goal.getHeight()), new String(hex));
    }
}
