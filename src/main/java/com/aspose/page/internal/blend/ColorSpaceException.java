package com.aspose.page.internal.blend;

import com.aspose.page.internal.units.AbstractBrush;

/**
 * Carries the AbstractBrush given as the colour space, stored as passed.
 */
public class ColorSpaceException extends DrawingException {
    private AbstractBrush colorSpace;

    public ColorSpaceException(AbstractBrush ms) {
        this.colorSpace = ms;
    }

    public AbstractBrush getColorSpace() {
        return colorSpace;
    }
}
