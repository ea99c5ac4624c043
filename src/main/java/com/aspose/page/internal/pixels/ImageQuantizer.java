/*
 * Reduces an image to an 8-bit indexed image with index 255 kept for transparency. It counts
 * opaque pixels in 15-bit colour buckets, takes up to 255 of the busiest buckets as the palette,
 * and gives every opaque pixel its nearest palette entry. The result keeps the source resolution.
 */
package com.aspose.page.internal.pixels;

import com.aspose.page.internal.geometry2.RasterImage;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.util.Arrays;

/**
 * Reduces an image to an 8-bit palette: the 255 most frequent colours at 5 bits per channel,
 * plus index 255 for transparent pixels; every pixel takes its nearest palette colour.
 */
public final class ImageQuantizer {
    private ImageQuantizer() {
    }

    /**
     * Keeps the top 5 bits of red, green and blue as bits 14-10, 9-5 and 4-0; alpha is dropped.
     */
    private static int bucket(int argb) {
        return ((argb >> 9) & 0x7C00) | ((argb >> 6) & 0x3E0) | ((argb >> 3) & 0x1F);
    }

    public static RasterImage quantize(RasterImage image) {
        BufferedImage src = image.getBufferedImage();
        int w = src.getWidth();
        int h = src.getHeight();
        int[] argb = src.getRGB(0, 0, w, h, null, 0, w);
        final int[] counts = new int[32768];
        for (int p : argb) {
            // Alpha of 128 or more counts as opaque; the other pixels stay out of the counts and
            // later become index 255.
            if ((p >>> 24) >= 128) {
                counts[bucket(p)]++;
            }
        }
        Integer[] order = new Integer[32768];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Busiest bucket first; the sort is stable, so buckets with equal counts keep ascending
        // bucket order.
        Arrays.sort(order, (a, b) -> counts[b] - counts[a]);
        int n = 0;
        int[] palette = new int[256];
        // Stops at 255 entries or at the first empty bucket, so n is how many palette slots are
        // used.
        while (n < 255 && counts[order[n]] > 0) {
            int b = order[n];
            // Puts each 5-bit channel back in the top bits and adds 4 to move it to the middle of
            // its 8-value span, e.g. red 31 gives 248 + 4 = 252.
            palette[n] = 0xFF000000 | (((b >> 10) & 0x1F) << 19) | (((b >> 5) & 0x1F) << 11) | ((b & 0x1F) << 3) | 0x040404;
            n++;
        }
        palette[255] = 0;
        // Entry 255 is all zero and marked as the transparent index; unused entries between n and
        // 254 are also zero.
        IndexColorModel cm = new IndexColorModel(8, 256, palette, 0, true, 255, java.awt.image.DataBuffer.TYPE_BYTE);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, cm);
        int[] nearest = new int[32768];
        Arrays.fill(nearest, -1);
        byte[] pixels = ((java.awt.image.DataBufferByte) out.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            // With no opaque pixel at all (n == 0) the whole image is transparent.
            if ((p >>> 24) < 128 || n == 0) {
                pixels[i] = (byte) 255;
                continue;
            }
            int b = bucket(p);
            // Nearest index per bucket, computed once from the first pixel that falls in it and
            // reused for later pixels of that bucket.
            if (nearest[b] < 0) {
                nearest[b] = closest(palette, n, p);
            }
            pixels[i] = (byte) nearest[b];
        }
        RasterImage result = RasterImage.fromBufferedImage(out);
        result.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());
        return result;
    }

    /**
     * Squared RGB distance; the strict comparison keeps the earlier, more frequent entry on ties.
     */
    private static int closest(int[] palette, int n, int p) {
        int best = 0;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            int dr = ((palette[i] >> 16) & 0xFF) - ((p >> 16) & 0xFF);
            int dg = ((palette[i] >> 8) & 0xFF) - ((p >> 8) & 0xFF);
            int db = (palette[i] & 0xFF) - (p & 0xFF);
            int d = dr * dr + dg * dg + db * db;
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }
}
