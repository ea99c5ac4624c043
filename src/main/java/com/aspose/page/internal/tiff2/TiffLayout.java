package com.aspose.page.internal.tiff2;

/**
 * How the samples of a TIFF image are laid out.
 */
public final class TiffLayout {
    private TiffLayout() {
    }

    /** The samples of one pixel (tag SamplesPerPixel, 1 when absent). */
    public static int getSamplesPerPixel(TiffDirectory directory) {
        return directory.getSamplesPerPixel();
    }
}
