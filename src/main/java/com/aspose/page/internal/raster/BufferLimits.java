package com.aspose.page.internal.raster;

/**
 * The most pixels one buffer of 32-bit values may take, from the byte cap of PixelBuffers; zero
 * when there is no cap.
 */
public final class BufferLimits {
    private BufferLimits() {
    }

    public static int getMaxPixels() {
        int maxBytes = PixelBuffers.getMaxBytes();
        return maxBytes > 0 ? Math.max(1, maxBytes / 4) : 0;
    }
}
