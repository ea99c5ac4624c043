package com.aspose.xps;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * Class incapsulating RadialGradientBrush property element. This element is used to specify a
 * radial gradient brush.
 */
public final class XpsRadialGradientBrush extends XpsGradientBrush
{
    private Point2D center;
    private Point2D gradientOrigin;
    private float radiusX;
    private float radiusY;

    XpsRadialGradientBrush(XpsResourceManager context, List<XpsGradientStop> gradientStops, Point2D center, Point2D gradientOrigin, float radiusX, float radiusY)
    {
        super(context, gradientStops);
        setCenter(center);
        setGradientOrigin(gradientOrigin);
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    XpsRadialGradientBrush(XpsResourceManager context, Point2D center, Point2D gradientOrigin, float radiusX, float radiusY)
    {
        this(context, null, center, gradientOrigin, radiusX, radiusY);
    }

    /**
     * Returns the center point of the radial gradient (that is, the center of the ellipse).
     */
    public Point2D getCenter()
    {
        return this.center;
    }

    /**
     * Sets the center point of the radial gradient.
     */
    public void setCenter(Point2D value)
    {
        this.center = new Point2D.Float((float)value.getX(), (float)value.getY());
    }

    /**
     * Returns the origin point of the radial gradient.
     */
    public Point2D getGradientOrigin()
    {
        return this.gradientOrigin;
    }

    /**
     * Sets the origin point of the radial gradient.
     */
    public void setGradientOrigin(Point2D value)
    {
        this.gradientOrigin = new Point2D.Float((float)value.getX(), (float)value.getY());
    }

    /**
     * Returns the radius in the x dimension of the ellipse which defines the radial gradient.
     */
    public float getRadiusX()
    {
        return this.radiusX;
    }

    /**
     * Sets the radius in the x dimension of the ellipse which defines the radial gradient.
     */
    public void setRadiusX(float value)
    {
        this.radiusX = value;
    }

    /**
     * Returns the radius in the y dimension of the ellipse which defines the radial gradient.
     */
    public float getRadiusY()
    {
        return this.radiusY;
    }

    /**
     * Sets the radius in the y dimension of the ellipse which defines the radial gradient.
     */
    public void setRadiusY(float value)
    {
        this.radiusY = value;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        return copyGradient(new XpsRadialGradientBrush(resourceManager, center, gradientOrigin, radiusX, radiusY), moveElements, resourceManager);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitRadialGradientBrush(this);
    }
}
