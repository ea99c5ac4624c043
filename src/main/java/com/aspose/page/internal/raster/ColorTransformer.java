package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.ColorConversion;

/**
 * Prepares pixels for a colour conversion, which works on opaque colours: a pixel that is not
 * opaque is composed over white first. The last pixel prepared is remembered, since neighbouring
 * pixels are mostly equal.
 */
public class ColorTransformer {
    private final ColorConversion conversion;
    private int lastPixel;
    private int lastColor = 0xFFFFFFFF;

    public ColorTransformer(ColorConversion conversion) {
        this.conversion = conversion;
    }

    public ColorConversion getConversion() {
        return conversion;
    }

    public int transform(int argb) {
        int alpha = argb >>> 24;
        if (alpha == 255) {
            return argb;
        }
        if (argb == lastPixel) {
            return lastColor;
        }
        int inverse = 255 - alpha;
        int r = (((argb >> 16) & 0xFF) * alpha + 255 * inverse + 127) / 255;
        int g = (((argb >> 8) & 0xFF) * alpha + 255 * inverse + 127) / 255;
        int b = ((argb & 0xFF) * alpha + 255 * inverse + 127) / 255;
        lastPixel = argb;
        lastColor = 0xFF000000 | (r << 16) | (g << 8) | b;
        return lastColor;
    }
}
