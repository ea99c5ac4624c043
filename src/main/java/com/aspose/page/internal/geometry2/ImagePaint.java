package com.aspose.page.internal.geometry2;

import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A brush that tiles an image. The image's pixel grid is mapped through the transform; the wrap
 * mode is kept for callers that convert the brush.
 */
public abstract class ImagePaint extends DrawingBrush {
    private final ImageBase image;
    private AffineTransform transform = new AffineTransform();
    private int wrapMode;

    protected ImagePaint(ImageBase image, int wrapMode) {
        this.image = image;
        this.wrapMode = wrapMode;
    }

    public ImageBase getImage() {
        return image;
    }

    public AffineTransform getAffineTransform() {
        return new AffineTransform(transform);
    }

    public void setAffineTransform(AffineTransform value) {
        transform = new AffineTransform(value);
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    @Override
    public Paint toPaint() {
        BufferedImage bi = (BufferedImage) image.getFrame().getImage();
        final TexturePaint tile = new TexturePaint(bi, new Rectangle2D.Float(0, 0, bi.getWidth(), bi.getHeight()));
        final AffineTransform t = transform;
        return new Paint() {
            @Override
            public java.awt.PaintContext createContext(java.awt.image.ColorModel cm, java.awt.Rectangle deviceBounds,
                    Rectangle2D userBounds, AffineTransform xform, java.awt.RenderingHints hints) {
                AffineTransform full = new AffineTransform(xform);
                full.concatenate(t);
                return tile.createContext(cm, deviceBounds, userBounds, full, hints);
            }

            @Override
            public int getTransparency() {
                return tile.getTransparency();
            }
        };
    }
}
