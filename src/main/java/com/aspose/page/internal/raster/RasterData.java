package com.aspose.page.internal.raster;

/**
 * Pixel data of a region: ARGB values row by row, the region's width as stride.
 */
public class RasterData {
    private final PixelRegion region;
    private final int[] pixels;

    public RasterData(PixelRegion region, int[] pixels) {
        this.region = region.getRegion();
        this.pixels = pixels;
    }

    public PixelRegion getRegion() {
        return region.getRegion();
    }

    public int[] getPixels() {
        return pixels;
    }
}
