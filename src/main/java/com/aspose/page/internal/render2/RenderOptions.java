package com.aspose.page.internal.render2;

/**
 * Options of the page renderer: whether the page is first filled with white, whether tiled
 * images are flipped on alternate tiles, and whether a clip that covers the whole page is skipped.
 */
public class RenderOptions {

    private boolean fillBackground;
    private boolean tileFlipImages;
    private boolean skipPageClip;

    public boolean isFillBackground() {
        return fillBackground;
    }

    /**
     * Sets whether the page is filled with white before drawing.
     */
    public void setFlag(boolean value) {
        fillBackground = value;
    }

    public boolean isTileFlipImages() {
        return tileFlipImages;
    }

    public boolean isSkipPageClip() {
        return skipPageClip;
    }

    /**
     * Sets whether clips covering the whole page are skipped.
     */
    public void setOption(boolean value) {
        skipPageClip = value;
    }
}
