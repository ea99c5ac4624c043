/*
 * Turns an image, a placement transform, a wrap mode and an opacity into a java.awt.Paint for
 * subclasses of DrawingBrush. toPaint builds the texture on each call: mirrored wrap modes,
 * clamping and partial opacity first redraw the frame into an ARGB copy, and that copy is tiled
 * through a TexturePaint. Each context the paint creates joins the device transform with the brush
 * transform, and in clamp mode it wraps the tile's context so pixels outside the single image are
 * blanked. The transform, wrap mode and opacity are read when toPaint runs, so later setter calls
 * need a new paint.
 */
package com.aspose.page.internal.geometry2;

import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A brush that tiles an image. The image's pixel grid is mapped through the transform; the wrap
 * mode is that of GDI+ texture brushes: 0 tile, 1 tile flipped in x, 2 flipped in y, 3 flipped in
 * both, 4 (clamp) the image once.
 */
public abstract class ImagePaint extends DrawingBrush {
    private final ImageBase image;
    private AffineTransform transform = new AffineTransform();
    private int wrapMode;
    private float opacity = 1f;

    protected ImagePaint(ImageBase image, int wrapMode) {
        this.image = image;
        this.wrapMode = wrapMode;
    }

    public ImageBase getImage() {
        return image;
    }

    /**
     * Hands out a copy, and the setter stores a copy, so no caller can change the transform held
     * by this brush or by a paint already made from it.
     */
    public AffineTransform getAffineTransform() {
        return new AffineTransform(transform);
    }

    public void setAffineTransform(AffineTransform value) {
        transform = new AffineTransform(value);
    }

    /**
     * The opacity the image is painted with, 1 opaque.
     */
    public void setOpacity(float value) {
        opacity = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    @Override
    public Paint toPaint() {
        // The cast expects the frame to hold a BufferedImage; w and h keep the source size, which
        // the clamp test below compares against even when the tile becomes a doubled copy.
        BufferedImage bi = (BufferedImage) image.getFrame().getImage();
        final int w = bi.getWidth();
        final int h = bi.getHeight();
        // Wrap mode 0 at full opacity tiles the source as it is; every other case, clamp included,
        // draws into a new image, e.g. mode 3 on a 4 x 3 image gives an 8 x 6 tile.
        if (wrapMode >= 1 && wrapMode <= 4 || opacity < 1) {
            // The flipped copies are laid beside the image, so tiling the whole repeats them; the
            // copy has alpha, which clamping and the opacity need.
            boolean fx = wrapMode == 1 || wrapMode == 3;
            boolean fy = wrapMode == 2 || wrapMode == 3;
            BufferedImage flipped = new BufferedImage(fx ? 2 * w : w, fy ? 2 * h : h, BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = flipped.createGraphics();
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, Math.max(0, opacity)));
            g.drawImage(bi, 0, 0, null);
            if (fx) {
                // The destination corners run from 2w back to w, which mirrors the image
                // horizontally into the right half; the two copies below mirror the same way into
                // the lower half and the lower-right quarter.
                g.drawImage(bi, 2 * w, 0, w, h, 0, 0, w, h, null);
            }
            if (fy) {
                g.drawImage(bi, 0, 2 * h, w, h, 0, 0, w, h, null);
            }
            if (fx && fy) {
                g.drawImage(bi, 2 * w, 2 * h, w, h, 0, 0, w, h, null);
            }
            g.dispose();
            bi = flipped;
        }
        // The anchor rectangle matches the tile's own size, so one tile pixel spans one unit of
        // image space before any transform applies.
        final TexturePaint tile = new TexturePaint(bi, new Rectangle2D.Float(0, 0, bi.getWidth(), bi.getHeight()));
        final AffineTransform t = transform;
        final boolean clamp = wrapMode == 4;
        return new Paint() {
            @Override
            public java.awt.PaintContext createContext(java.awt.image.ColorModel cm, java.awt.Rectangle deviceBounds,
                    Rectangle2D userBounds, AffineTransform xform, java.awt.RenderingHints hints) {
                AffineTransform full = new AffineTransform(xform);
                // Concatenating after xform applies the brush transform first, taking image space
                // to user space, and then the device transform.
                full.concatenate(t);
                final java.awt.PaintContext context = tile.createContext(cm, deviceBounds, userBounds, full, hints);
                if (!clamp) {
                    return context;
                }
                final AffineTransform inverse;
                try {
                    // The inverse takes device pixels back to image space for the clamp test; a
                    // singular transform skips clamping and returns the plain tiled context.
                    inverse = full.createInverse();
                } catch (java.awt.geom.NoninvertibleTransformException e) {
                    return context;
                }
                // Clamp: pixels whose centres map outside the image are left transparent.
                return new java.awt.PaintContext() {
                    public void dispose() {
                        context.dispose();
                    }

                    public java.awt.image.ColorModel getColorModel() {
                        return context.getColorModel();
                    }

                    public java.awt.image.Raster getRaster(int x, int y, int width, int height) {
                        java.awt.image.Raster source = context.getRaster(x, y, width, height);
                        // The mask is written into a fresh compatible raster rather than into the
                        // raster the tile context returned.
                        java.awt.image.WritableRaster raster = source.createCompatibleWritableRaster(width, height);
                        raster.setRect(source);
                        int[] none = new int[raster.getNumBands()];
                        java.awt.geom.Point2D.Double p = new java.awt.geom.Point2D.Double();
                        for (int j = 0; j < height; j++) {
                            for (int i = 0; i < width; i++) {
                                // Tests each pixel at its centre: with full a 2x scale, device
                                // pixel (10, 5) maps to (5.25, 2.75) and is kept only when 5.25 <
                                // w and 2.75 < h.
                                p.setLocation(x + i + 0.5, y + j + 0.5);
                                inverse.transform(p, p);
                                if (p.x < 0 || p.y < 0 || p.x >= w || p.y >= h) {
                                    raster.setPixel(i, j, none);
                                }
                            }
                        }
                        return raster;
                    }
                };
            }

            @Override
            public int getTransparency() {
                return tile.getTransparency();
            }
        };
    }
}
