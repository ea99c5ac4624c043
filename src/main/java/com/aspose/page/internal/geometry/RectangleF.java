package com.aspose.page.internal.geometry;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;

/**
 * The float rectangle under the name some callers use; PdfRectangle holds the behaviour, and
 * copy() and clone() keep this type.
 */
public class RectangleF extends PdfRectangle {
    /** The rectangle at (0, 0) of size 0 x 0. */
    public static final RectangleF EMPTY = new RectangleF();

    public RectangleF() {
    }

    public RectangleF(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public RectangleF(PointF location, SizeF size) {
        super(location, size);
    }

    @Override
    public RectangleF copy() {
        return new RectangleF(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public RectangleF clone() {
        return copy();
    }
}
