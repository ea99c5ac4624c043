package com.aspose.page.internal.geometry2;

import java.awt.geom.Rectangle2D;

/**
 * A rectangle of float location and size. Left is X and Top is Y; Right and Bottom add the width
 * and height. It is a value type: copy() gives an independent instance, and the shared constants
 * must not be changed in place.
 */
public class PdfRectangle implements Cloneable {
    /** The rectangle at (0, 0) of size 0 x 0. */
    public static final PdfRectangle EMPTY = new PdfRectangle();

    private float x;
    private float y;
    private float width;
    private float height;

    public PdfRectangle() {
    }

    public PdfRectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public PdfRectangle(PointF location, SizeF size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public static PdfRectangle create(float x, float y, float width, float height) {
        return new PdfRectangle(x, y, width, height);
    }

    /** The rectangle with the given edges, in the order left, top, right, bottom. */
    public static PdfRectangle fromLTRB(float left, float top, float right, float bottom) {
        return new PdfRectangle(left, top, right - left, bottom - top);
    }

    /** The rectangle spanned by two corners, (x1, y1) and (x2, y2), in either order. */
    public static PdfRectangle of(float x1, float y1, float x2, float y2) {
        return fromLTRB(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
    }

    public static PdfRectangle fromAwt(Rectangle2D rect) {
        return new PdfRectangle((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(),
                (float) rect.getHeight());
    }

    public static Rectangle2D.Float toRectangle(PdfRectangle rect) {
        return new Rectangle2D.Float(rect.x, rect.y, rect.width, rect.height);
    }

    public Rectangle2D.Float toRectangle() {
        return toRectangle(this);
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    public PointF getLocation() {
        return new PointF(x, y);
    }

    public void setLocation(PointF value) {
        x = value.getX();
        y = value.getY();
    }

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    public void setSize(SizeF value) {
        width = value.getWidth();
        height = value.getHeight();
    }

    /** True when the width or the height is not positive. */
    public boolean isEmpty() {
        return width <= 0f || height <= 0f;
    }

    /** The same area with a non-negative width and height. */
    public PdfRectangle getNormalized() {
        return of(getX(), getY(), getRight(), getBottom());
    }

    public boolean contains(float px, float py) {
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    public boolean contains(PointF pt) {
        return contains(pt.getX(), pt.getY());
    }

    public boolean contains(PdfRectangle rect) {
        return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y
                && rect.y + rect.height <= y + height;
    }

    /** The common part of a and b, or EMPTY's value when they do not meet. */
    public static PdfRectangle intersection(PdfRectangle a, PdfRectangle b) {
        float left = Math.max(a.x, b.x);
        float right = Math.min(a.x + a.width, b.x + b.width);
        float top = Math.max(a.y, b.y);
        float bottom = Math.min(a.y + a.height, b.y + b.height);
        if (right >= left && bottom >= top) {
            return new PdfRectangle(left, top, right - left, bottom - top);
        }
        return new PdfRectangle();
    }

    public void intersect(PdfRectangle rect) {
        intersection(rect, this).copyTo(this);
    }

    /** The smallest rectangle holding both a and b. */
    public static PdfRectangle union(PdfRectangle a, PdfRectangle b) {
        float left = Math.min(a.x, b.x);
        float right = Math.max(a.x + a.width, b.x + b.width);
        float top = Math.min(a.y, b.y);
        float bottom = Math.max(a.y + a.height, b.y + b.height);
        return new PdfRectangle(left, top, right - left, bottom - top);
    }

    public void inflate(float dx, float dy) {
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public static boolean isEqual(PdfRectangle a, PdfRectangle b) {
        return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
    }

    public static boolean isNotEqual(PdfRectangle a, PdfRectangle b) {
        return !isEqual(a, b);
    }

    public void copyTo(PdfRectangle target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public PdfRectangle copy() {
        return new PdfRectangle(x, y, width, height);
    }

    @Override
    public PdfRectangle clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PdfRectangle && isEqual(this, (PdfRectangle) obj);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x + 0f) ^ Integer.rotateLeft(Float.floatToIntBits(y + 0f), 13)
                ^ Integer.rotateLeft(Float.floatToIntBits(width + 0f), 26)
                ^ Integer.rotateLeft(Float.floatToIntBits(height + 0f), 7);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
