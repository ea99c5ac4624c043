package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.RegionAction;

/**
 * Splits a region of an image into horizontal strips small enough to be held in memory at once and
 * hands them, top to bottom, to an action.
 */
public final class RegionIterator {
    /** Pixels of one strip when PixelBuffers sets no cap: 16 MB of ARGB values. */
    private static final int DEFAULT_STRIP_PIXELS = 4 * 1024 * 1024;

    private RegionIterator() {
    }

    public static void iterate(PixelRegion region, RegionAction action) {
        int width = region.getWidth();
        int height = region.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int budget = PixelBuffers.getMaxBytes() > 0 ? Math.max(1, PixelBuffers.getMaxBytes() / 4) : DEFAULT_STRIP_PIXELS;
        int rows = Math.max(1, budget / width);
        for (int y = region.getY(); y < region.getBottom(); y += rows) {
            action.perform(new PixelRegion(region.getX(), y, width, Math.min(rows, region.getBottom() - y)));
        }
    }
}
