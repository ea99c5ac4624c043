/*
 * Gathers source pixels that arrive in pieces into one ARGB BufferedImage and counts how many have
 * arrived. Once the count covers width times height, it draws that image into a target the size of
 * the requested region and passes the target's pixels to the callback. render only builds the
 * Renderer, so the pieces must then be fed to it through onPixels, and the callback fires from the
 * call that completes the count.
 */
package com.aspose.page.internal.raster;

import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.imaging.PixelCallback;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Draws the pixels of a raster image through RenderSettings: the whole source is gathered from the
 * pieces it is read in, drawn transformed and clipped, and the requested region of the result is
 * handed on.
 */
public final class RenderHelper {
    private RenderHelper() {
    }

    /**
     * A callback that takes the source pixels (width by height, in any pieces) and, once all have
     * arrived, gives callback the rendered pixels of region.
     */
    public static PixelCallback render(AffineTransform transform, Shape clip, int quality, int width, int height,
            PixelRegion region, PixelCallback callback) {
        return new Renderer(transform, clip, quality, width, height, region, callback);
    }

    private static class Renderer implements PixelCallback {
        private final AffineTransform transform;
        private final Shape clip;
        private final int quality;
        private final PixelRegion region;
        private final PixelCallback callback;
        private final BufferedImage source;
        /**
         * Source pixels still to come. A piece that overlaps another or arrives twice is counted
         * again, and once this reaches zero every later piece fires the callback again.
         */
        private long remaining;

        Renderer(AffineTransform transform, Shape clip, int quality, int width, int height, PixelRegion region,
                PixelCallback callback) {
            this.transform = transform;
            this.clip = clip;
            this.quality = quality;
            this.region = region.getRegion();
            this.callback = callback;
            // Math.max keeps the BufferedImage at least 1 by 1. remaining uses the true size, so a
            // 0 by 5 source starts at zero and fires on its first piece.
            this.source = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
            this.remaining = (long) width * height;
        }

        @Override
        public void onPixels(PixelRegion piece, int[] data, Size sourceSize, Size stride) {
            // Only the part of the piece inside the source is copied. offset finds that part's
            // first pixel in data, whose stride is the piece width: a piece at x -2 with width 6
            // clips to x 0, and its second row starts at 1 * 6 + 2 = 8.
            PixelRegion part = PixelRegion.intersect(piece, new PixelRegion(0, 0, source.getWidth(), source.getHeight()));
            for (int y = part.getY(); y < part.getBottom(); y++) {
                int offset = (y - piece.getY()) * piece.getWidth() + (part.getX() - piece.getX());
                source.setRGB(part.getX(), y, part.getWidth(), 1, data, offset, piece.getWidth());
            }
            remaining -= (long) part.getWidth() * part.getHeight();
            if (remaining <= 0 && region.getWidth() > 0 && region.getHeight() > 0) {
                // The stride passed is the region's right and bottom edges, so region (10, 20, 30,
                // 40) gives (40, 60).
                callback.onPixels(region.getRegion(), draw(), region.getSize(), new Size(region.getRight(), region.getBottom()));
            }
        }

        private int[] draw() {
            BufferedImage target = new BufferedImage(region.getWidth(), region.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = target.createGraphics();
            try {
                // Translating first puts the clip and transform in output coordinates, so the
                // region's top-left output pixel lands at target (0, 0). The clip is set before
                // the transform, so the transform does not move it.
                g.translate(-region.getX(), -region.getY());
                if (clip != null) {
                    g.clip(clip);
                }
                if (transform != null) {
                    g.transform(transform);
                }
                // A quality below 0 counts as nearest neighbour too.
                Object interpolation = quality <= 0 ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR
                        : quality == 1 ? RenderingHints.VALUE_INTERPOLATION_BILINEAR
                        : RenderingHints.VALUE_INTERPOLATION_BICUBIC;
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
                g.setRenderingHint(RenderingHints.KEY_RENDERING, quality <= 0
                        ? RenderingHints.VALUE_RENDER_SPEED : RenderingHints.VALUE_RENDER_QUALITY);
                g.drawImage(source, 0, 0, null);
            } finally {
                g.dispose();
            }
            // The target is read back row by row, with the region width as the stride.
            return target.getRGB(0, 0, target.getWidth(), target.getHeight(), null, 0, target.getWidth());
        }
    }
}
