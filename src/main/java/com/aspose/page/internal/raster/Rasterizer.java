package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.RowHandler;

/**
 * Walks a region of an image band by band, in the order the rows of the image data are stored.
 */
public final class Rasterizer {
    /** Pixels in one band. */
    private static final int BAND_PIXELS = 1 << 20;

    private Rasterizer() {
    }

    /** Hands the region to the handler in bands of whole rows, top to bottom. */
    public static void rasterize(PixelRegion bounds, RowHandler handler) {
        int rows = Math.max(1, BAND_PIXELS / Math.max(1, bounds.getWidth()));
        for (int y = bounds.getY(); y < bounds.getBottom(); y += rows) {
            handler.handle(new PixelRegion(bounds.getX(), y, bounds.getWidth(), Math.min(rows, bounds.getBottom() - y)));
        }
    }

    /**
     * Hands the rows of an interlaced image (of the given size) to the handler one by one, in the
     * order they are stored: every 8th row from row 0, every 8th from row 4, every 4th from row 2,
     * every 2nd from row 1. Each row spans the region's columns.
     */
    public static void rasterizeInterlaced(PixelRegion bounds, int width, int height, RowHandler handler) {
        int[] starts = {0, 4, 2, 1};
        int[] steps = {8, 8, 4, 2};
        for (int pass = 0; pass < 4; pass++) {
            for (int y = starts[pass]; y < height; y += steps[pass]) {
                handler.handle(new PixelRegion(bounds.getX(), y, bounds.getWidth(), 1));
            }
        }
    }
}
