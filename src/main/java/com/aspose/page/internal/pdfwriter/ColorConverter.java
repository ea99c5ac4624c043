package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Makes colours fit PDF/A-1, which allows no transparency: partly transparent solid colours are
 * blended over white into opaque ones, and images with alpha are flattened onto white.
 */
public class ColorConverter {

    public void convertPath(PathElement2 path) {
        path.setBrush(convertBrush(path.getBrush()));
        if (path.getPen() != null) {
            path.getPen().setBrush(convertBrush(path.getPen().getBrush()));
        }
    }

    private static AbstractBrush convertBrush(AbstractBrush brush) {
        if (!(brush instanceof SolidBrush)) {
            return brush;
        }
        Color2 color = ((SolidBrush) brush).getColor();
        int alpha = color.getAlpha();
        if (alpha == 0 || alpha == 255) {
            return brush;
        }
        return new SolidBrush(new Color2(blend(color.getRed(), alpha), blend(color.getGreen(), alpha), blend(color.getBlue(), alpha)));
    }

    private static int blend(int component, int alpha) {
        return (component * alpha + 255 * (255 - alpha) + 127) / 255;
    }

    /**
     * Returns a new image whose pixels are flattened onto white, or the image itself when it has no
     * alpha or cannot be decoded here.
     */
    public PageImage convertImage(PageImage image) {
        byte[] data = image.getData();
        if (data == null) {
            return image;
        }
        try {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(data));
            if (source == null || !source.getColorModel().hasAlpha()) {
                return image;
            }
            BufferedImage flat = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = flat.createGraphics();
            try {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, flat.getWidth(), flat.getHeight());
                g.drawImage(source, 0, 0, null);
            } finally {
                g.dispose();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(flat, "png", out);
            return new PageImage(image.getColorSpace().copy(), image.getSize().copy(), out.toByteArray());
        } catch (IOException e) {
            return image;
        }
    }
}
