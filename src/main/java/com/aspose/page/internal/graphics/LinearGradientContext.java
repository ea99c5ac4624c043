/*
 * Fills rasters with a two-colour linear gradient for Java2D painting, either clamped at the ends
 * or repeating back and forth. The constructor turns the gradient's end points into a device-space
 * origin plus the change of the gradient parameter t per device pixel along x and y. It also
 * precomputes a colour table. getRaster computes t at the tile's corner and fills rows
 * incrementally through fillCyclic or fillClamped. Each context reuses its own raster and hands it
 * on dispose to a single shared, weakly referenced cache.
 */
package com.aspose.page.internal.graphics;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.lang.ref.WeakReference;

class LinearGradientContext implements PaintContext {
    /**
     * A 24-bit layout with red in the high byte. It is used when both colours are opaque, so the
     * alpha byte of the table entries is ignored.
     */
    static ColorModel argbModel = new DirectColorModel(24, 0x00ff0000, 0x0000ff00, 0x000000ff);
    /**
     * The same layout with red and blue swapped, for targets that keep red in the low byte.
     */
    static ColorModel bgrModel = new DirectColorModel(24, 0x000000ff, 0x0000ff00, 0x00ff0000);

    static ColorModel cachedModel;
    static WeakReference cachedRaster;

    /**
     * Hands out the cached raster only when its colour model is the same object and it is at least
     * w by h. The raster is removed from the cache so two contexts never write into one raster;
     * otherwise a new raster is created. The result may be larger than requested.
     */
    static synchronized Raster obtainRaster(ColorModel cm, int w, int h) {
        Raster raster;
        if (cm == cachedModel && cachedRaster != null) {
            raster = (Raster) cachedRaster.get();
            if (raster != null &&
                    raster.getWidth() >= w &&
                    raster.getHeight() >= h) {
                cachedRaster = null;
                return raster;
            }
        }
        return cm.createCompatibleWritableRaster(w, h);
    }

    /**
     * Keeps at most one raster. A still-reachable cached raster stays if it covers the new one in
     * both dimensions or in area; otherwise the new raster replaces it.
     */
    static synchronized void recycleRaster(ColorModel cm,
                                           Raster raster) {
        if (cachedRaster != null) {
            Raster cooldRaster = (Raster) cachedRaster.get();
            if (cooldRaster != null) {
                int cw = cooldRaster.getWidth();
                int ch = cooldRaster.getHeight();
                int nw = raster.getWidth();
                int nh = raster.getHeight();
                if (cw >= nw && ch >= nh) {
                    return;
                }
                if (cw * ch >= nw * nh) {
                    return;
                }
            }
        }
        cachedModel = cm;
        cachedRaster = new WeakReference(raster);
    }

    double originX;
    double originY;
    double stepX;
    double stepY;
    boolean cyclic;
    int[] lookup;
    Raster raster;
    ColorModel colorModel;


    public LinearGradientContext(ColorModel cm,
                                 Point2D p1, Point2D p2,
                                 AffineTransform t,
                                 Color c1, Color c2,
                                 boolean cyclic) {

        // Unit device-space steps are mapped back into user space. A non-invertible transform
        // zeroes them, so t stays 0 everywhere and the whole area gets the first colour.
        Point2D d1 = new Point2D.Double(1, 0);
        Point2D d2 = new Point2D.Double(0, 1);
        try {
            AffineTransform it = t.createInverse();
            it.deltaTransform(d1, d1);
            it.deltaTransform(d2, d2);
        } catch (NoninvertibleTransformException e) {
            d1.setLocation(0, 0);
            d2.setLocation(0, 0);
        }

        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();

        double lenSq = dx * dx + dy * dy;

        if (lenSq <= Double.MIN_VALUE) {
            stepX = 0;
            stepY = 0;
        } else {
            // Each step projects a user-space unit step onto p1→p2 and divides by the squared
            // length. For example, an identity transform with p1=(0,0) and p2=(100,0) gives
            // stepX=0.01 and stepY=0, so t reaches 1 after 100 pixels.
            stepX = (d1.getX() * dx + d1.getY() * dy) / lenSq;
            stepY = (d2.getX() * dx + d2.getY() * dy) / lenSq;
            if (cyclic) {
                // Keeping each step below 1 in magnitude lets fillCyclic scale it by 2^31 into an
                // int.
                stepX %= 1.0;
                stepY %= 1.0;
            } else if (stepX < 0) {
                Point2D temp = p1;
                p1 = p2;
                p2 = temp;

                Color tempColor = c1;
                c1 = c2;
                c2 = tempColor;

                stepX = -stepX;
                stepY = -stepY;
            }
        }

        Point2D p0 = t.transform(p1, null);

        originX = p0.getX();
        originY = p0.getY();

        this.cyclic = cyclic;

        int rgb1 = c1.getRGB();
        int rgb2 = c2.getRGB();

        int a1 = (rgb1 >> 24) & 0xff;
        int r1 = (rgb1 >> 16) & 0xff;
        int g1 = (rgb1 >> 8) & 0xff;
        int b1 = rgb1 & 0xff;

        int da = ((rgb2 >> 24) & 0xff) - a1;
        int dr = ((rgb2 >> 16) & 0xff) - r1;
        int dg = ((rgb2 >> 8) & 0xff) - g1;
        int db = (rgb2 & 0xff) - b1;

        // When both colours are fully opaque, the alpha-free model is used. It switches to the
        // blue-first layout, with red and blue components swapped, when the target model has that
        // layout.
        if (a1 == 0xff && da == 0) {

            colorModel = argbModel;

            if (cm instanceof DirectColorModel) {
                DirectColorModel dcm = (DirectColorModel) cm;
                int amask = dcm.getAlphaMask();
                int rmask = dcm.getRedMask();
                int gmask = dcm.getGreenMask();
                int bmask = dcm.getBlueMask();
                if ((amask == 0x000000ff || amask == 0) &&
                        rmask == 0x000000ff &&
                        gmask == 0x0000ff00 &&
                        bmask == 0x00ff0000) {
                    colorModel = bgrModel;
                    int t0 = r1;
                    r1 = b1;
                    b1 = t0;
                    int dt = dr;
                    dr = db;
                    db = dt;
                }
            }
        } else {
            colorModel = ColorModel.getRGBdefault();
        }

        // Entry i holds the first colour plus i/256 of the difference per channel, truncated. For
        // example, black to white gives 127 per channel at i=128. In cyclic mode entries 256 to
        // 512 mirror 0 to 256, so the table runs there and back over t in [0, 2).
        lookup = new int[cyclic ? 513 : 257];
        for (int i = 0; i <= 256; i++) {

            float f = (float) i / (float) 256.0;
            int rgb = (((int) (a1 + f * da) << 24) |
                    ((int) (r1 + f * dr) << 16) |
                    ((int) (g1 + f * dg) << 8) |
                    ((int) (b1 + f * db)));
            lookup[i] = rgb;
            if (cyclic) {
                lookup[512 - i] = rgb;
            }
        }
    }

    @Override
    public void dispose() {
        // Hands the raster to the shared cache and drops it here, since a later obtainRaster may
        // give it to another context.
        if (raster != null) {
            recycleRaster(colorModel, raster);
            raster = null;
        }
    }

    @Override
    public ColorModel getColorModel() {
        return colorModel;
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        // This is t at the tile's top-left pixel, measured from the transformed start point.
        double rowRel = (x - originX) * stepX + (y - originY) * stepY;
        Raster sraster = raster;
        // The returned raster may exceed w by h, and only its top-left w by h area is written.
        if (sraster == null || sraster.getWidth() < w || sraster.getHeight() < h) {
            sraster = obtainRaster(colorModel, w, h);
            raster = sraster;
        }

        IntegerRaster dstPict;
        dstPict = new IntegerRaster(sraster.getSampleModel(),
                sraster.getDataBuffer(),
                new Rectangle(0, 0, sraster.getSampleModel().getWidth(), sraster.getSampleModel().getHeight()),
                new Point(0, 0),
                sraster);
        int off = dstPict.getOffset(0);
        // adjust skips the unused end of each scanline when the stride exceeds w.
        int adjust = dstPict.getScanlineStride() - w;
        int[] pixels = dstPict.getData();
        if (cyclic) {
            fillCyclic(pixels, off, adjust, w, h, rowRel, stepX, stepY);
        } else {
            fillClamped(pixels, off, adjust, w, h, rowRel, stepX, stepY);
        }
        return sraster;
    }

    void fillCyclic(int[] pixels, int off, int adjust,
                    int w, int h,
                    double rel, double dx, double dy) {
        // Uses fixed point in which t = 2 equals 2^32, so int wrap-around repeats with period 2
        // and the top nine bits index the table. For example, t=1 becomes 2^31, which is index 256
        // (the second colour). A negative remainder such as -0.5 wraps to index 384, the same as
        // t=1.5.
        double t0 = rel % 2.0;
        int relI = ((int) (t0 * (1 << 30))) << 1;
        // -(1 << 31) is still Integer.MIN_VALUE in int arithmetic, so this computes dx * 2^31 in
        // double.
        int dxI = (int) (-dx * (-(1 << 31)));
        int dyI = (int) (-dy * (-(1 << 31)));

        while (--h >= 0) {
            int rowRelI = relI;
            for (int i = w; i > 0; i--) {
                int index = (rowRelI >>> (31 - 8));
                pixels[off++] = lookup[index];
                rowRelI += dxI;
            }
            off += adjust;
            relI += dyI;
        }
    }

    void fillClamped(int[] pixels, int off, int adjust,
                     int w, int h,
                     double rel, double dx, double dy) {

        // Each row has three runs: the first colour while t <= 0, then table lookups while t < 1,
        // where (int)(t*256) stays between 0 and 255, then the second colour for the rest.
        while (--h >= 0) {
            double saveRel = rel;
            int i = w;

            if (saveRel <= 0.0) {
                int rgb = lookup[0];
                do {
                    pixels[off++] = rgb;
                    saveRel += dx;
                } while (--i > 0 && saveRel <= 0.0);
            }
            while (saveRel < 1.0 && --i >= 0) {
                pixels[off++] = lookup[(int) (saveRel * 256.0)];
                saveRel += dx;
            }

            if (i > 0) {
                int rgb = lookup[256];
                do {
                    pixels[off++] = rgb;
                } while (--i > 0);
            }

            off += adjust;
            rel += dy;
        }
    }
}
