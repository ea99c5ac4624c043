/*
 * Represents a run of quadratic Bézier curves; copying rebuilds it under another resource manager,
 * keeping its points, stroke flag and relative flag.
 */
package com.aspose.xps;

import java.awt.geom.Point2D;

/**
 * Class incapsulating a set of quadratic Bézier curves.
 */
public final class XpsPolyQuadraticBezierSegment extends XpsPathPolySegment
{
    XpsPolyQuadraticBezierSegment(XpsResourceManager context, Point2D[] points)
    {
        this(context, points, true);
    }

    XpsPolyQuadraticBezierSegment(XpsResourceManager context, Point2D[] points, boolean isStroked)
    {
        super(context, points, isStroked);
    }

    @Override
    int getPieceSize()
    {
        // Each quadratic curve takes two points, a control point and an end point, so six points
        // make three curves.
        return 2;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsPolyQuadraticBezierSegment copy = new XpsPolyQuadraticBezierSegment(resourceManager, getPoints(), isStroked());
        copy.setRelative(isRelative());
        return copy;
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitPolyQuadraticBezier(this);
    }
}
