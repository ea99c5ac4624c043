/*
 * Represents a run of cubic Bézier curves; copying rebuilds it under another resource manager,
 * keeping its points, stroke flag and relative flag.
 */
package com.aspose.xps;

import java.awt.geom.Point2D;

/**
 * Class incapsulating a set of cubic Bézier curves.
 */
public final class XpsPolyBezierSegment extends XpsPathPolySegment
{
    XpsPolyBezierSegment(XpsResourceManager context, Point2D[] points)
    {
        // Segments built without a stroke flag are stroked.
        this(context, points, true);
    }

    XpsPolyBezierSegment(XpsResourceManager context, Point2D[] points, boolean isStroked)
    {
        super(context, points, isStroked);
    }

    @Override
    int getPieceSize()
    {
        // Each cubic curve takes three points, two control points and an end point, so six points
        // make two curves.
        return 3;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsPolyBezierSegment copy = new XpsPolyBezierSegment(resourceManager, getPoints(), isStroked());
        copy.setRelative(isRelative());
        return copy;
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitPolyBezier(this);
    }
}
