/*
 * Lock checks that the rectangle lies inside the image and is not empty, sizes a zeroed buffer
 * from the format's bit count, fills it through read unless the lock is write-only, and returns it
 * wrapped in BitmapData. Unlock decrements the shared lock count and, when the data's flags hold
 * 2, copies the buffer back through write. Both read and write go pixel by pixel, through
 * getRGB/setRGB for direct formats and raster sample 0 for indexed ones. The public methods are
 * synchronized, so the count stays consistent across threads.
 */
package com.aspose.page.internal.locking;

import com.aspose.page.internal.buffers.BufferHandle;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.imaging.BitmapData;
import com.aspose.page.internal.runtime.IntPtr;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Locks regions of a bitmap: the pixels are copied into a byte buffer in the asked pixel format
 * (rows of a stride rounded up to 4 bytes; 32-bit pixels as blue, green, red, alpha; 24-bit as
 * blue, green, red; indexed formats as packed palette indexes), and copied back on unlock when
 * the lock flags include writing (2).
 */
public class BitmapLocker {
    private final RasterImage image;
    /**
     * Counts outstanding locks; unlock throws when it is zero, and isLocked reports whether it is
     * above zero.
     */
    private int lockCount;

    public BitmapLocker(RasterImage image) {
        this.image = image;
    }

    public synchronized boolean isLocked() {
        return lockCount > 0;
    }

    public synchronized BitmapData lock(IntRectangle rect, int flags, int pixelFormat, boolean indexedAccess) {
        BufferedImage bi = image.getBufferedImage();
        if (rect.getX() < 0 || rect.getY() < 0 || rect.getRight() > bi.getWidth() || rect.getBottom() > bi.getHeight()
                || rect.getWidth() <= 0 || rect.getHeight() <= 0) {
            throw new IllegalArgumentException("Parameter is not valid.");
        }
        int bits = ImageBase.getPixelFormatSize(pixelFormat);
        // Rounds each row up to a whole number of 32-bit words: 10 pixels at 24 bits give (240 +
        // 31) / 32 = 8 words, so a stride of 32 bytes; 10 pixels at 1 bit give a stride of 4.
        int stride = ((rect.getWidth() * bits + 31) / 32) * 4;
        byte[] data = new byte[stride * rect.getHeight()];
        // A write-only lock (flag 2 without flag 1) skips the read and hands back a zeroed buffer;
        // every other combination, including 0, reads the pixels.
        if ((flags & 1) != 0 || (flags & 2) == 0) {
            read(bi, rect, pixelFormat, bits, stride, data);
        }
        BitmapData result = new BitmapData();
        result.setWidth(rect.getWidth());
        result.setHeight(rect.getHeight());
        result.setStride(stride);
        result.setPixelFormat(pixelFormat);
        result.setFlags(flags);
        result.setLocation(rect.getX(), rect.getY());
        result.setScan0(IntPtr.of(BufferHandle.wrap(data)));
        lockCount++;
        return result;
    }

    public synchronized void unlock(BitmapData data) {
        if (lockCount == 0) {
            throw new IllegalStateException("The bitmap region is not locked.");
        }
        lockCount--;
        // Only a lock with the write flag copies back; otherwise the buffer is simply dropped.
        if ((data.getFlags() & 2) != 0) {
            write(image.getBufferedImage(), data);
        }
    }

    private static void read(BufferedImage bi, IntRectangle rect, int format, int bits, int stride, byte[] data) {
        boolean indexed = ImageBase.isIndexedPixelFormat(format);
        Raster raster = bi.getRaster();
        for (int y = 0; y < rect.getHeight(); y++) {
            int row = y * stride;
            for (int x = 0; x < rect.getWidth(); x++) {
                int sx = rect.getX() + x;
                int sy = rect.getY() + y;
                if (indexed) {
                    // When the source image has no palette, every index is written as 0.
                    int index = bi.getColorModel() instanceof IndexColorModel ? raster.getSample(sx, sy, 0) : 0;
                    putIndex(data, row, x, bits, index);
                } else {
                    int argb = bi.getRGB(sx, sy);
                    if (ImageBase.isPremultipliedPixelFormat(format)) {
                        argb = premultiply(argb);
                    }
                    // Byte offset of the pixel: for 24 bits, x = 3 lands at row + 9.
                    int o = row + x * (bits / 8);
                    data[o] = (byte) argb;
                    data[o + 1] = (byte) (argb >> 8);
                    data[o + 2] = (byte) (argb >> 16);
                    if (bits == 32) {
                        // A 32-bit format without alpha still fills the fourth byte, with 0xFF.
                        data[o + 3] = ImageBase.isAlphaPixelFormat(format) ? (byte) (argb >>> 24) : (byte) 0xFF;
                    }
                }
            }
        }
    }

    private static void write(BufferedImage bi, BitmapData d) {
        byte[] data = d.getBytes();
        int format = d.getPixelFormat();
        int bits = ImageBase.getPixelFormatSize(format);
        boolean indexed = ImageBase.isIndexedPixelFormat(format);
        WritableRaster raster = bi.getRaster();
        for (int y = 0; y < d.getHeight(); y++) {
            int row = y * d.getStride();
            for (int x = 0; x < d.getWidth(); x++) {
                int sx = d.getX() + x;
                int sy = d.getY() + y;
                if (indexed) {
                    int index = getIndex(data, row, x, bits);
                    // Indexes are written back only into a palette image; otherwise this pixel is
                    // left as it was.
                    if (bi.getColorModel() instanceof IndexColorModel) {
                        raster.setSample(sx, sy, 0, index);
                    }
                } else {
                    int o = row + x * (bits / 8);
                    // The alpha comes from the fourth byte only for a 32-bit alpha format; every
                    // other direct format is written opaque.
                    int a = bits == 32 && ImageBase.isAlphaPixelFormat(format) ? data[o + 3] & 0xFF : 0xFF;
                    int argb = (a << 24) | ((data[o + 2] & 0xFF) << 16) | ((data[o + 1] & 0xFF) << 8) | (data[o] & 0xFF);
                    if (ImageBase.isPremultipliedPixelFormat(format)) {
                        argb = unpremultiply(argb);
                    }
                    bi.setRGB(sx, sy, argb);
                }
            }
        }
    }

    private static void putIndex(byte[] data, int row, int x, int bits, int index) {
        if (bits == 8) {
            data[row + x] = (byte) index;
        } else {
            int perByte = 8 / bits;
            // The leftmost pixel sits in the high bits: at 4 bits, x = 0 gets shift 4 and x = 1
            // gets shift 0; at 1 bit, x = 0 gets shift 7.
            int shift = 8 - bits * (x % perByte + 1);
            int o = row + x / perByte;
            // Clears this pixel's bits, then ORs in the index cut to the bit width, so
            // neighbouring pixels in the byte keep their values.
            data[o] = (byte) ((data[o] & ~(((1 << bits) - 1) << shift)) | ((index & ((1 << bits) - 1)) << shift));
        }
    }

    private static int getIndex(byte[] data, int row, int x, int bits) {
        if (bits == 8) {
            return data[row + x] & 0xFF;
        }
        int perByte = 8 / bits;
        int shift = 8 - bits * (x % perByte + 1);
        // Mirrors putIndex: same shift and mask, reading the bits back out.
        return ((data[row + x / perByte] & 0xFF) >> shift) & ((1 << bits) - 1);
    }

    private static int premultiply(int argb) {
        int a = argb >>> 24;
        // Integer division truncates: red 200 at alpha 128 becomes 200 * 128 / 255 = 100.
        return (a << 24) | (((argb >> 16) & 0xFF) * a / 255 << 16) | (((argb >> 8) & 0xFF) * a / 255 << 8)
                | ((argb & 0xFF) * a / 255);
    }

    private static int unpremultiply(int argb) {
        int a = argb >>> 24;
        // A zero alpha gives transparent black, which also avoids dividing by zero.
        if (a == 0) {
            return 0;
        }
        // Each channel is scaled back and clamped to 255: red 100 at alpha 128 becomes 100 * 255 /
        // 128 = 199, so a round trip through premultiply can lose one step.
        return (a << 24) | (Math.min(255, ((argb >> 16) & 0xFF) * 255 / a) << 16)
                | (Math.min(255, ((argb >> 8) & 0xFF) * 255 / a) << 8) | Math.min(255, (argb & 0xFF) * 255 / a);
    }
}
