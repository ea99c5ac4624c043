package com.aspose.page.internal.graphics2;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * An image paint of the PostScript patterns; TexturePattern holds the behaviour.
 */
public class ImagePaint extends TexturePattern {
    public ImagePaint(BufferedImage image, Rectangle2D anchor, int wrapMode) {
        super(image, anchor, wrapMode);
    }

    public void setTransform(AffineTransform value) {
        setPatternTransform(value);
    }
}
