package com.aspose.xps;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * Class incapsulating LinearGradientBrush property element. This element is used to specify a
 * linear gradient brush along a vector.
 */
public final class XpsLinearGradientBrush extends XpsGradientBrush
{
    private Point2D startPoint;
    private Point2D endPoint;

    XpsLinearGradientBrush(XpsResourceManager context, List<XpsGradientStop> gradientStops, Point2D startPoint, Point2D endPoint)
    {
        super(context, gradientStops);
        setStartPoint(startPoint);
        setEndPoint(endPoint);
    }

    XpsLinearGradientBrush(XpsResourceManager context, Point2D startPoint, Point2D endPoint)
    {
        this(context, null, startPoint, endPoint);
    }

    /**
     * Returns the starting point of the linear gradient.
     */
    public Point2D getStartPoint()
    {
        return this.startPoint;
    }

    /**
     * Sets the starting point of the linear gradient.
     */
    public void setStartPoint(Point2D value)
    {
        this.startPoint = new Point2D.Float((float)value.getX(), (float)value.getY());
    }

    /**
     * Returns the end point of the linear gradient.
     */
    public Point2D getEndPoint()
    {
        return this.endPoint;
    }

    /**
     * Sets the end point of the linear gradient.
     */
    public void setEndPoint(Point2D value)
    {
        this.endPoint = new Point2D.Float((float)value.getX(), (float)value.getY());
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        return copyGradient(new XpsLinearGradientBrush(resourceManager, startPoint, endPoint), moveElements, resourceManager);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitLinearGradientBrush(this);
    }
}
