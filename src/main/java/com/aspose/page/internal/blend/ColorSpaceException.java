package com.aspose.page.internal.blend;

import com.aspose.page.internal.units.MeasureUnit;

/**
 * Carries the MeasureUnit given as the colour space, stored as passed.
 */
public class ColorSpaceException extends DrawingException {
    private MeasureUnit colorSpace;

    public ColorSpaceException(MeasureUnit ms) {
        this.colorSpace = ms;
    }

    public MeasureUnit getColorSpace() {
        return colorSpace;
    }
}
