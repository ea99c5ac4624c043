/*
 * Represents a run of straight lines, one per point; copying rebuilds it under another resource
 * manager, keeping its points, stroke flag and relative flag.
 */
package com.aspose.xps;

import java.awt.geom.Point2D;

/**
 * Class incapsulating a set of line segments defined by a points array.
 */
public final class XpsPolyLineSegment extends XpsPathPolySegment
{
    XpsPolyLineSegment(XpsResourceManager context, Point2D[] points)
    {
        this(context, points, true);
    }

    XpsPolyLineSegment(XpsResourceManager context, Point2D[] points, boolean isStroked)
    {
        super(context, points, isStroked);
    }

    @Override
    int getPieceSize()
    {
        // Each line needs only its end point, so a piece is one point long and five points give
        // five lines.
        return 1;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsPolyLineSegment copy = new XpsPolyLineSegment(resourceManager, getPoints(), isStroked());
        copy.setRelative(isRelative());
        return copy;
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitPolyLine(this);
    }
}
