/*
 * Allocates byte and int buffers under an optional process-wide byte limit, retrying with smaller
 * sizes instead of failing outright, and copies a rectangular region out of a row-major pixel
 * array. Both allocators read the limit from one static field; zero or less means no limit.
 * Because the allocators can return fewer elements than requested, callers must size their work by
 * the returned length.
 */
package com.aspose.page.internal.raster;

import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.OutOfMemoryException;
import com.aspose.page.internal.runtime.SystemArray;

public class PixelBuffers {
    /**
     * Byte ceiling for a single allocation, enforced only when positive; it is static, so one
     * setting applies to every caller.
     */
    private static int maxBytes;

    public static int getMaxBytes() {
        return maxBytes;
    }

    public static void setMaxBytes(int bytes) {
        maxBytes = bytes;
    }

    public static byte[] allocateBytes(long bytesCount) {
        // Zero and negative sizes are rejected before any attempt is made.
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }
        long count = bytesCount;
        byte[] allocatedBytes =  null;
        int multiplier = 2;
        while (allocatedBytes == null) {
            try {
                if (maxBytes > 0 && count > ((long) maxBytes)) {
                    throw new OutOfMemoryException();
                }
                // When an OutOfMemoryError is raised here, the catch retries with count divided by
                // a divisor that doubles each round, as in allocateInts.
                allocatedBytes = new byte[((int) count)];
            } catch (OutOfMemoryError e) {
                // Retry with a progressively smaller buffer
                long reduced = count / multiplier;
                if (count > 1 && reduced == 0) {
                    reduced = 1;
                }
                count = reduced;
                multiplier <<= 1;
                if (count == 0) {
                    throw e;
                }
            }
        }
        return allocatedBytes;
    }

    public static int[] allocateInts(long length) {
        long count = length;
        int[] intData = null;
        int multiplier = 2;
        while (intData == null) {
            try {
                // Ints take four bytes, so the limit is compared with count * 4. With a limit of
                // 1000 and length 1000, the attempts are 1000, 1000/2 = 500 and 500/4 = 125 ints;
                // 125 ints fit in 500 bytes, so that attempt succeeds.
                if (maxBytes > 0 && count * 4L > ((long) maxBytes)) {
                    throw new OutOfMemoryException();
                }
                intData = new int[((int) count)];
            } catch (OutOfMemoryException e) {
                // Retry with a progressively smaller buffer
                long reduced = count / multiplier;
                // Guarantees a final one-element attempt before giving up. Count 3 with divisor 4
                // gives 0, which is raised to 1. Count 1 gives 0, and the exception is rethrown.
                if (count > 1 && reduced == 0) {
                    reduced = 1;
                }
                count = reduced;
                multiplier <<= 1;
                if (count == 0) {
                    throw e;
                }
            }
        }
        return intData;
    }

    /**
     * When the region covers the whole source and padding is false, nothing is copied and srcData
     * itself is returned, so the caller then shares the source array. With padding true, srcWidth
     * * srcHeight elements go into destData.
     */
    public static byte[] copyPixelRegion(byte[] srcData, int srcWidth, int srcHeight, byte[] destData, PixelRegion region, boolean padding) {
        int targetWidth = region.getSourceWidth();
        int x = region.getX();
        int y = region.getY();
        int targetHeight = region.getSourceHeight();
        int width = region.getWidth();
        int height = region.getHeight();
        if (x == 0 && targetWidth == srcWidth && y == 0 && targetHeight == srcHeight) {
            if (padding) {
                ArrayCopy.copy(SystemArray.wrap(srcData), 0, SystemArray.wrap(destData), 0, srcWidth * srcHeight);
            } else {
                destData = srcData;
            }
        } else {
            boolean noRestrictionX;
            if (x == 0 && targetWidth == srcWidth) {
                noRestrictionX = true;
            } else {
                noRestrictionX = false;
            }
            // Full-width rows are contiguous in both arrays, so a single copy starting at row y
            // moves width * height elements.
            if (noRestrictionX) {
                ArrayCopy.copy(SystemArray.wrap(srcData), y * srcWidth, SystemArray.wrap(destData), 0, width * height);
            } else {
                // Otherwise each row is copied separately. With srcWidth 10, x 2, y 3 and width 4,
                // source rows start at 32, 42 and so on, and land at 0, 4 and so on in destData.
                int offset = x + (y * srcWidth);
                int stride = width;
                for (int i = 0; i < height; i++) {
                    ArrayCopy.copy(SystemArray.wrap(srcData), offset + (i * srcWidth), SystemArray.wrap(destData), i * stride, stride);
                }
            }
        }
        return destData;
    }
}
