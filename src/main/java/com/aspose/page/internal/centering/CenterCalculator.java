/*
 * Copies the rectangle on creation, so later changes to the caller's rectangle do not move the
 * centre; center then returns its midpoint.
 */
package com.aspose.page.internal.centering;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;

/**
 * The centre of a rectangle.
 */
public final class CenterCalculator {
    private final PdfRectangle rect;

    private CenterCalculator(PdfRectangle rect) {
        this.rect = rect.copy();
    }

    public static CenterCalculator of(PdfRectangle rect) {
        return new CenterCalculator(rect);
    }

    public PointF center() {
        // Example: x 10, width 4, y 0, height 6 gives (12, 3).
        return new PointF(rect.getX() + rect.getWidth() / 2f, rect.getY() + rect.getHeight() / 2f);
    }
}
