package com.aspose.xps;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

/**
 * Class incapsulating an elliptical arc between two points.
 */
public final class XpsArcSegment extends XpsPathSegment
{
    private Point2D point = new Point2D.Float();
    private Dimension2D size = new Size2D.Float();
    private float rotationAngle;
    private boolean largeArc;
    private XpsSweepDirection sweepDirection = XpsSweepDirection.Counterclockwise;

    /**
     * An empty arc, filled in by the path data parser.
     */
    XpsArcSegment(XpsResourceManager context)
    {
        super(context, true);
    }

    XpsArcSegment(XpsResourceManager context, Point2D point, Dimension2D size, float rotationAngle, boolean isLargeArc, XpsSweepDirection sweepDirection)
    {
        this(context, point, size, rotationAngle, isLargeArc, sweepDirection, true);
    }

    XpsArcSegment(XpsResourceManager context, Point2D point, Dimension2D size, float rotationAngle, boolean isLargeArc, XpsSweepDirection sweepDirection, boolean isStroked)
    {
        super(context, isStroked);
        setPoint(point);
        setSize(size);
        this.rotationAngle = rotationAngle;
        this.largeArc = isLargeArc;
        this.sweepDirection = sweepDirection;
    }

    /**
     * Returns the endpoint of the elliptical arc.
     */
    public Point2D getPoint()
    {
        return this.point;
    }

    /**
     * Sets the endpoint of the elliptical arc.
     */
    public void setPoint(Point2D value)
    {
        this.point = new Point2D.Float((float)value.getX(), (float)value.getY());
    }

    /**
     * Returns the x and y radius of the elliptical arc as an x,y pair.
     */
    public Dimension2D getSize()
    {
        return this.size;
    }

    /**
     * Sets the x and y radius of the elliptical arc as an x,y pair.
     */
    public void setSize(Dimension2D value)
    {
        this.size = new Size2D.Float((float)value.getWidth(), (float)value.getHeight());
    }

    /**
     * Returns value indicating how the ellipse is rotated relative to the current coordinate system.
     */
    public float getRotationAngle()
    {
        return this.rotationAngle;
    }

    /**
     * Sets value indicating how the ellipse is rotated relative to the current coordinate system.
     */
    public void setRotationAngle(float value)
    {
        this.rotationAngle = value;
    }

    /**
     * Returns value that determines whether the arc is drawn with a sweep of 180 or greater.
     */
    public boolean isLargeArc()
    {
        return this.largeArc;
    }

    /**
     * Sets value that determines whether the arc is drawn with a sweep of 180 or greater.
     */
    public void setLargeArc(boolean value)
    {
        this.largeArc = value;
    }

    /**
     * Returns value specifying the direction in which the elliptical arc is drawn.
     */
    public XpsSweepDirection getSweepDirection()
    {
        return this.sweepDirection;
    }

    /**
     * Sets value specifying the direction in which the elliptical arc is drawn.
     */
    public void setSweepDirection(XpsSweepDirection value)
    {
        this.sweepDirection = value;
    }

    @Override
    String toPathData(String command, Point2D.Float[] currentPoint)
    {
        StringBuilder sb = new StringBuilder(command);
        appendPoint(sb, new Point2D.Double(size.getWidth(), size.getHeight()), null);
        sb.append(' ').append(formatNumber(rotationAngle)).append(' ').append(largeArc ? '1' : '0')
            .append(' ').append(sweepDirection == XpsSweepDirection.Clockwise ? '1' : '0');
        appendPoint(sb, point, isRelative() ? currentPoint[0] : null);
        currentPoint[0] = new Point2D.Float((float)point.getX(), (float)point.getY());
        return sb.toString();
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsArcSegment copy = new XpsArcSegment(resourceManager, point, size, rotationAngle, largeArc, sweepDirection, isStroked());
        copy.setRelative(isRelative());
        return copy;
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitArc(this);
    }
}
