package com.aspose.xps;

import java.awt.geom.Point2D;

/**
 * Base class for path segments classes.
 */
public abstract class XpsPathSegment extends XpsObject
{
    private boolean stroked = true;
    /**
     * Set when the segment came from a relative path command; the points are held absolute.
     */
    private boolean relative;

    XpsPathSegment(XpsResourceManager context, boolean isStroked)
    {
        super(context);
        this.stroked = isStroked;
    }

    /**
     * Returns the value that specifies whether the stroke for this segment of the path is drawn.
     */
    public boolean isStroked()
    {
        return this.stroked;
    }

    /**
     * Sets the value that specifies whether the stroke for this segment of the path is drawn.
     */
    public void setStroked(boolean value)
    {
        this.stroked = value;
    }

    boolean isRelative()
    {
        return this.relative;
    }

    void setRelative(boolean value)
    {
        this.relative = value;
    }

    /**
     * Appends this segment's parameters to the path command and moves currentPoint[0] to the
     * segment's end point. Relative segments give their points relative to the current point.
     */
    abstract String toPathData(String command, Point2D.Float[] currentPoint);

    static void appendPoint(StringBuilder sb, Point2D p, Point2D.Float origin)
    {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ')
        {
            sb.append(' ');
        }
        sb.append(formatNumber(p.getX() - (origin == null ? 0 : origin.x))).append(',').append(formatNumber(p.getY() - (origin == null ? 0 : origin.y)));
    }
}
