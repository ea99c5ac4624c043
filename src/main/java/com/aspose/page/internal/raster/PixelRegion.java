package com.aspose.page.internal.raster;

import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.geometry2.Size;

/**
 * A rectangle of pixels of a raster image. Like the rectangle it extends, it is a value: getRegion
 * gives an independent copy, and copyInto overwrites another region with this one.
 */
public class PixelRegion extends IntRectangle {

    public PixelRegion() {
    }

    public PixelRegion(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /** An independent copy of this region. */
    public PixelRegion getRegion() {
        return new PixelRegion(getX(), getY(), getWidth(), getHeight());
    }

    public Size getSize() {
        return new Size(getWidth(), getHeight());
    }

    /** A region of the given place and size. */
    public static PixelRegion create(int x, int y, int width, int height) {
        return new PixelRegion(x, y, width, height);
    }

    /** Moves the region so that its top-left corner is offset. */
    public void setOffset(Point offset) {
        setX(offset.getX());
        setY(offset.getY());
    }

    public Point getLocation() {
        return new Point(getX(), getY());
    }

    /** The column just past the region (its right edge). */
    public int getSourceWidth() {
        return getRight();
    }

    /** The row just past the region (its bottom edge). */
    public int getSourceHeight() {
        return getBottom();
    }

    public void copyInto(PixelRegion target) {
        copyTo(target);
    }

    /** The common part of two regions; empty (all zero) when they do not overlap. */
    public static PixelRegion intersect(PixelRegion a, PixelRegion b) {
        int left = Math.max(a.getX(), b.getX());
        int top = Math.max(a.getY(), b.getY());
        int right = Math.min(a.getRight(), b.getRight());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right < left || bottom < top) {
            return new PixelRegion();
        }
        return new PixelRegion(left, top, right - left, bottom - top);
    }
}
