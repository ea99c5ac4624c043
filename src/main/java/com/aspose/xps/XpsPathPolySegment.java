package com.aspose.xps;

import java.awt.geom.Point2D;

/**
 * Base class for poly-segments of a path figure: a list of points and the number of points one
 * drawn piece takes.
 */
public abstract class XpsPathPolySegment extends XpsPathSegment
{
    private Point2D[] points;

    XpsPathPolySegment(XpsResourceManager context, Point2D[] points, boolean isStroked)
    {
        super(context, isStroked);
        this.points = copyPoints(points);
    }

    /**
     * Returns the set of coordinates points.
     */
    public Point2D[] getPoints()
    {
        return this.points;
    }

    /**
     * Sets the set of coordinates points.
     */
    public void setPoints(Point2D[] value)
    {
        this.points = copyPoints(value);
    }

    Point2D[] getPointArray()
    {
        return this.points;
    }

    /**
     * The number of points one piece of the segment takes: 1 for lines, 3 for cubic and 2 for
     * quadratic Bézier curves. Relative points are given relative to the end of the previous piece.
     */
    abstract int getPieceSize();

    @Override
    String toPathData(String command, Point2D.Float[] currentPoint)
    {
        StringBuilder sb = new StringBuilder(command);
        Point2D.Float origin = (Point2D.Float)currentPoint[0].clone();
        int piece = getPieceSize();
        for (int i = 0; i < points.length; i++)
        {
            appendPoint(sb, points[i], isRelative() ? origin : null);
            if ((i + 1) % piece == 0)
            {
                origin = new Point2D.Float((float)points[i].getX(), (float)points[i].getY());
            }
        }
        if (points.length > 0)
        {
            Point2D last = points[points.length - 1];
            currentPoint[0] = new Point2D.Float((float)last.getX(), (float)last.getY());
        }
        return sb.toString();
    }

    static Point2D[] copyPoints(Point2D[] points)
    {
        if (points == null)
        {
            return new Point2D[0];
        }
        Point2D[] copy = new Point2D[points.length];
        for (int i = 0; i < points.length; i++)
        {
            copy[i] = new Point2D.Float((float)points[i].getX(), (float)points[i].getY());
        }
        return copy;
    }
}
