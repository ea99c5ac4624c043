package com.aspose.page.internal.render3;

/**
 * Unit conversions of XPS markup.
 */
final class XpsUtils {
    private XpsUtils() {
    }

    /**
     * A length in image pixels as XPS units (1/96 inch), at the 96 dpi that XPS gives an image
     * without a resolution: a pixel is one unit.
     */
    static double convertSize(int pixels) {
        return pixels;
    }
}
