/*
 * Holds a mutable pair of integer coordinates that is compared by value through equals and
 * hashCode. copy and copyFrom move coordinates between points, and toPointF converts to the
 * floating-point point type.
 */
package com.aspose.page.internal.raster;

import com.aspose.page.internal.geometry2.PointF;

/**
 * A point of integer coordinates, such as a pixel position; a mutable value.
 */
public class Point
{
    /**
     * EMPTY is one shared instance at (0, 0), and it is mutable, so setX, setY or copyFrom on it
     * changes it for every holder.
     */
    public static final Point EMPTY = new Point();

    private int x;
    private int y;

    public Point()
    {
    }

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public void setX(int value)
    {
        x = value;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int value)
    {
        y = value;
    }

    /**
     * Takes the coordinates of another point.
     */
    public void copyFrom(Point other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    public Point copy()
    {
        return new Point(x, y);
    }

    public static PointF toPointF(Point point)
    {
        return new PointF(point.x, point.y);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Point && ((Point) obj).x == x && ((Point) obj).y == y;
    }

    @Override
    public int hashCode()
    {
        // Example: (2, 3) hashes to 2 * 31 + 3 = 65, and equal points always give equal hashes, as
        // equals requires.
        return x * 31 + y;
    }

    @Override
    public String toString()
    {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
