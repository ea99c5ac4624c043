/*
 * Walks a path element as a visitor and turns its subpaths into move, line and curve edges through
 * one EdgeWriter. Every point is rounded to integers and then turned into a delta from the
 * position the EdgeWriter last reached, so rounding errors do not add up along a path. Entering a
 * subpath only raises a flag. The first point of the next segment then becomes a move and the
 * subpath's origin, which a closed subpath returns to on leave.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Segment;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.geometry2.PointF;

public class PlacementWriter extends EmptyVisitor
{

    private PointF origin = PointF.ORIGIN.copy();

    private final EdgeWriter writer;

    /**
     * Set when a subpath begins and cleared by the first segment, which writes the move; while it
     * is set, the next segment's start becomes the origin rather than a line target.
     */
    private boolean hasPendingMove;

    public PlacementWriter(ExportContext output)
    {
        this(new EdgeWriter(output));
    }

    public PlacementWriter(EdgeWriter edgeWriter)
    {
        this.writer = edgeWriter;
    }

    public void accept(PathElement2 pElement)
    {

        pElement.accept(this);
    }

    @Override
    public void visit(Subpath subpath)
    {

        this.hasPendingMove = true;
    }

    @Override
    public void leave(Subpath subpath)
    {

        if (subpath.isClosed())
        {
            lineToOrigin();
        }
    }

    @Override
    public void visit(Bitmap image)
    {

        if (image.getPoints().size() <= 0)
        {
            return;
        }
        if (this.hasPendingMove)
        {
            this.origin.copyFrom(image.getPoints().get(0));
            moveTo(this.origin.copy());
            this.hasPendingMove = false;
        }
        for (int i = 0; i < image.getPoints().size(); i++)
        {
            // The loop starts at the first point again; right after the move, that point gives a
            // zero delta, which lineTo skips.
            lineTo(image.getPoints().get(i).copy().copy());
        }
    }

    @Override
    public void visit(BezierAnnotation visitable)
    {

        if (this.hasPendingMove)
        {
            this.origin.copyFrom(visitable.getPath().getStart());
            moveTo(this.origin.copy());
            this.hasPendingMove = false;
        }
        else
        {
            // Inside a subpath, a Bézier segment is joined to the previous end by a straight line;
            // lineTo drops it when the two already meet after rounding.
            lineTo(visitable.getPath().getStart().copy());
        }
        for (Segment segment : visitable.getPath().getSegments())
        {
            writeCurve(segment.getStart().copy(), segment.getEnd().copy());
        }
    }

    private void moveTo(PointF point)
    {

        this.writer.writeMoveTo(CommonUtils.roundToInt(point.getX()), CommonUtils.roundToInt(point.getY()));
    }

    private void lineTo(PointF point)
    {

        int dx = CommonUtils.roundToInt(point.getX()) - this.writer.getX();
        int dy = CommonUtils.roundToInt(point.getY()) - this.writer.getY();
        if (dx == 0 && dy == 0)
        {
            return;
        }
        this.writer.writeLineBy(dx, dy);
    }

    private void writeCurve(PointF control, PointF end)
    {

        // The segment's start point serves as the control point. Each delta comes from rounded
        // points, so the writer lands exactly on the rounded end. From (10,10), control
        // (12.4,15.6) and end (20,20) give 2, 6, 8 and 4.
        int dx1 = CommonUtils.roundToInt(control.getX()) - this.writer.getX();
        int dy1 = CommonUtils.roundToInt(control.getY()) - this.writer.getY();
        int dx2 = CommonUtils.roundToInt(end.getX()) - CommonUtils.roundToInt(control.getX());
        int dy2 = CommonUtils.roundToInt(end.getY()) - CommonUtils.roundToInt(control.getY());
        this.writer.writeCurveBy(dx1, dy1, dx2, dy2);
    }

    private void lineToOrigin()
    {

        this.writer.writeLineBy(CommonUtils.roundToInt(this.origin.getX()) - this.writer.getX(), CommonUtils.roundToInt(this.origin.getY()) - this.writer.getY());
    }
}
