package com.aspose.xps;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Class incapsulating PathFigure element. This element is composed of a set of one or more line
 * or curve segments.
 */
public final class XpsPathFigure extends XpsObject
{
    private final List<XpsPathSegment> segments = new ArrayList<XpsPathSegment>();
    private Point2D.Float startPoint = new Point2D.Float();
    private boolean closed;
    private boolean filled = true;
    private boolean relative;

    XpsPathFigure(XpsResourceManager context)
    {
        super(context);
    }

    XpsPathFigure(XpsResourceManager context, Point2D startPoint)
    {
        this(context, startPoint, false);
    }

    XpsPathFigure(XpsResourceManager context, Point2D startPoint, boolean isClosed)
    {
        super(context);
        setStartPoint(startPoint);
        this.closed = isClosed;
    }

    XpsPathFigure(XpsResourceManager context, Point2D startPoint, List<XpsPathSegment> segments, boolean isClosed)
    {
        this(context, startPoint, isClosed);
        if (segments != null)
        {
            for (XpsPathSegment segment : segments)
            {
                add(segment);
            }
        }
    }

    /**
     * Returns the starting point for the first segment of the path figure.
     */
    public Point2D getStartPoint()
    {
        return this.startPoint;
    }

    /**
     * Sets the starting point for the first segment of the path figure.
     */
    public void setStartPoint(Point2D value)
    {
        this.startPoint = new Point2D.Float((float)value.getX(), (float)value.getY());
    }

    /**
     * Returns the value that specifies whether the path figure is closed.
     */
    public boolean isClosed()
    {
        return this.closed;
    }

    /**
     * Sets the value that specifies whether the path figure is closed.
     */
    public void setClosed(boolean value)
    {
        this.closed = value;
    }

    /**
     * Returns the value that specifies whether the path figure is used in computing the area of
     * the containing path geometry.
     */
    public boolean isFilled()
    {
        return this.filled;
    }

    /**
     * Sets the value that specifies whether the path figure is used in computing the area of the
     * containing path geometry.
     */
    public void setFilled(boolean value)
    {
        this.filled = value;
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
     * Returns the list of child path segments.
     */
    public List<XpsPathSegment> getSegments()
    {
        return this.segments;
    }

    /**
     * Returns the number of path segments.
     */
    public int size()
    {
        return this.segments.size();
    }

    /**
     * Returns the path segment at the index.
     */
    public XpsPathSegment get(int index)
    {
        return this.segments.get(index);
    }

    /**
     * Adds a path segment; a segment of another document is copied first.
     */
    @SuppressWarnings("unchecked")
    public <T extends XpsPathSegment> T add(T segment)
    {
        T s = (segment.context == context || context == null) ? segment : (T)segment.copyUnsupported(true, context);
        this.segments.add(s);
        return s;
    }

    /**
     * Inserts a path segment at the index.
     */
    @SuppressWarnings("unchecked")
    public <T extends XpsPathSegment> T insert(int index, T segment)
    {
        T s = (segment.context == context || context == null) ? segment : (T)segment.copyUnsupported(true, context);
        this.segments.add(index, s);
        return s;
    }

    /**
     * Removes a path segment.
     */
    public <T extends XpsPathSegment> T remove(T segment)
    {
        this.segments.remove(segment);
        return segment;
    }

    /**
     * Removes the path segment at the index.
     */
    public XpsPathSegment removeAt(int index)
    {
        return this.segments.remove(index);
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsPathFigure copy = new XpsPathFigure(resourceManager, startPoint, closed);
        copy.filled = filled;
        copy.relative = relative;
        for (XpsPathSegment segment : segments)
        {
            copy.segments.add((XpsPathSegment)segment.copyUnsupported(moveElements, resourceManager));
        }
        return copy;
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        if (!visitor.visitFigure(this))
        {
            return;
        }
        for (XpsPathSegment segment : segments)
        {
            segment.accept(visitor);
        }
        visitor.endFigure(this);
    }
}
