package com.aspose.page.internal.export;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Cuts a rectangle out of an image.
 */
public final class ImageCropper {

    private ImageCropper() {
    }

    /**
     * A new image of the same type holding the pixels of the rectangle; the parts of the
     * rectangle outside the image stay empty.
     */
    public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
        int type = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();
        BufferedImage result = new BufferedImage(Math.max(1, width), Math.max(1, height), type);
        Graphics2D g = result.createGraphics();
        try {
            g.drawImage(image, -x, -y, null);
        } finally {
            g.dispose();
        }
        return result;
    }
}
